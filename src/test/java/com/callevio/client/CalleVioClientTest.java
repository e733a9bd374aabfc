/*
 * Drives the mod end to end through Main: loadMods runs its client entry point once, then each
 * test builds a scene from key=value arguments, renders two frames and checks the second. The
 * checks read the texts and fills recorded on the class_332 screen and the colours of the world
 * pass's vertices. Scene state sits in the single class_310 instance, so layer() edits whatever
 * world scene() last built and must follow that call.
 */
package com.callevio.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CalleVioClientTest {
    /**
     * Expected r, g, b of each world vertex: yellow for an ordinary throw, green for a safe
     * landing, red for a lethal one.
     */
    static final float[] YELLOW = {1.0f, 0.75f, 0.0f}, GREEN = {0.2f, 1.0f, 0.2f}, RED = {1.0f, 0.1f, 0.1f};

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs once per class, since Event.register only appends, so a second run could register
        // the listeners again.
        Main.loadMods();
    }

    // The second frame, whose world pass sees what the first frame's HUD pass worked out.
    static Main.Frame frame() {
        Main.render();
        return Main.render();
    }

    static Main.Frame frame(String... args) {
        // Keys left out fall back to scene()'s defaults, so each call starts from a fresh world
        // and player.
        Main.scene(args);
        return frame();
    }

    static List<String> texts(Main.Frame frame) {
        return frame.hud().drawn.stream().map(class_332.Drawn::text).filter(t -> t != null).toList();
    }

    static void assertColour(float[] rgb, Main.Frame frame) {
        assertFalse(frame.lines().vertices.isEmpty());
        for (float[] v : frame.lines().vertices) assertArrayEquals(rgb, new float[] {v[3], v[4], v[5]});
    }

    @Test
    void hudPanelShowsDamageHeartsAndHintInsideItsBorder() {
        Main.Frame frame = frame("floor=stone");
        // The defaults put the eye 21.62 above the stone top; 5.0 HP is 2.5 hearts, shown as two
        // full hearts and a half.
        assertEquals(List.of("Pearl Preview", "Damage: 5.0 HP  (2.5 hearts)", "♥♥½", "No Feather Falling on boots"),
                texts(frame));
        // The first record is taken as the border; each text's top-left corner and bottom edge
        // must fall strictly inside it.
        class_332.Drawn border = frame.hud().drawn.get(0);
        for (class_332.Drawn d : frame.hud().drawn) {
            if (d.text() == null) continue;
            assertTrue(d.x1() > border.x1() && d.y1() > border.y1() && d.x1() < border.x2() && d.y2() < border.y2(),
                    d.toString());
        }
    }

    @Test
    void worldLinesFollowTheFlightAndBoxTheLandingOnTheFloor() {
        Main.Frame frame = frame("floor=stone");
        List<float[]> v = frame.lines().vertices;
        // The last 24 vertices are the landing box, 12 edges of two vertices each; everything
        // before them is the flight path.
        int path = v.size() - 24;
        assertTrue(path >= 2 && path % 2 == 0);
        assertArrayEquals(new float[] {0, 0, 0}, Arrays.copyOf(v.get(0), 3)); // camera-relative, from the eye
        for (int i = 1; i < path - 1; i += 2) assertArrayEquals(v.get(i), v.get(i + 1)); // one joined path
        // Each of the box's 8 corners appears in three edges, so the mean of the 24 vertices is
        // the box centre.
        float[] landing = v.get(path - 1), centre = new float[3];
        for (float[] corner : v.subList(path, v.size())) {
            for (int i = 0; i < 3; i++) centre[i] += corner[i] / 24;
        }
        assertArrayEquals(Arrays.copyOf(landing, 3), centre, 1e-4f);
        // The eye's y plus the eye-relative landing y must give world y 1, the top of the floor
        // row at y 0.
        assertEquals(1.0, class_310.method_1551().field_1724.method_33571().field_1351 + landing[1], 1e-4); // floor top
        assertColour(YELLOW, frame);
    }

    @Test
    void featherFallingOnTheBootsReducesTheDamage() {
        // At level 3, 5.0 × 0.64 = 3.2 HP; level 10 shows 0.0 HP and the under-half-heart text.
        List<String> texts = texts(frame("ff=3"));
        assertTrue(texts.contains("Damage: 3.2 HP  (1.6 hearts)"), texts.toString());
        assertTrue(texts.contains("Feather Falling 3  (-36% dmg)"), texts.toString());
        texts = texts(frame("ff=10"));
        assertTrue(texts.contains("Damage: 0.0 HP  (0.0 hearts)"), texts.toString());
        assertTrue(texts.contains("< ½ ♥"), texts.toString());
    }

    // A layer of fluid (block null) or of a block around the player, far enough for the default throw.
    static void layer(int y, class_2248 block) {
        class_638 world = class_310.method_1551().field_1687;
        for (int x = -30; x <= 30; x++) {
            for (int z = -30; z <= 30; z++) {
                if (block == null) world.fluids.add(new class_2338(x, y, z));
                else world.blocks.put(new class_2338(x, y, z), block);
            }
        }
    }

    static void assertSafe(Main.Frame frame) {
        assertTrue(texts(frame).contains("Safe landing!  (0 damage)"), texts(frame).toString());
        assertColour(GREEN, frame);
    }

    @Test
    void fluidSlimeAndVinesMakeALandingSafe() {
        assertSafe(frame("floor=water")); // fluid in the hit block
        assertSafe(frame("floor=slime")); // a slime block below it
        for (int y : new int[] {0, 2}) { // fluid in the floor below the hit block, fluid just above it
            // With no arguments, scene() restores the plain stone floor and drops the previous
            // iteration's fluid layer.
            Main.scene();
            layer(y, null);
            assertSafe(frame());
        }
        Main.scene("pitch=-60"); // vines overhead, hit from below
        layer(30, class_2246.field_10597);
        assertSafe(frame());
    }

    @Test
    void damageOfAtLeastTheHealthIsLethal() {
        // Damage of 5.0 HP equals health 5, so the equal case already counts as lethal.
        Main.Frame frame = frame("health=5");
        assertTrue(texts(frame).contains("WARNING: This throw will kill you!"), texts(frame).toString());
        assertColour(RED, frame);
    }

    @Test
    void thePearlCountsInEitherHandAndTheHudCanBeHidden() {
        assertEquals("Damage: 5.0 HP  (2.5 hearts)", texts(frame("hand=off")).get(1));
        Main.Frame frame = frame("hand=none");
        assertTrue(frame.hud().drawn.isEmpty());
        assertTrue(frame.lines().vertices.isEmpty());
        frame = frame("hud=hidden");
        assertTrue(frame.hud().drawn.isEmpty());
        assertColour(YELLOW, frame);
    }

    @Test
    void aThrowThatHitsNothingIsNotSafe() {
        // From this height the flight hits nothing, so no panel is drawn and the lines stay
        // yellow, not green.
        Main.Frame frame = frame("height=1000");
        assertTrue(frame.hud().drawn.isEmpty());
        assertColour(YELLOW, frame);
    }
}
