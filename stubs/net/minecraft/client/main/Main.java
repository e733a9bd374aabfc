// Stand-in for the game's start: loads the mods as the Fabric loader does, builds a scene and renders frames.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Main {
    static final int FLOOR_RADIUS = 140; // farther than a pearl flies in the mod's 250 ticks

    // The world pass's vertex buffer: each vertex as x, y, z, r, g, b, a.
    public static class Lines implements class_4597, class_4588 {
        public final List<float[]> vertices = new ArrayList<>();

        /**
         * Every layer gets this one buffer; Minecraft's provider gives each layer its own.
         */
        public class_4588 getBuffer(class_1921 layer) {
            return this;
        }

        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
            vertices.add(new float[] {v.x, v.y, v.z, 0, 0, 0, 0});
            return this;
        }

        public class_4588 method_22915(float r, float g, float b, float a) {
            float[] v = vertices.get(vertices.size() - 1);
            v[3] = r;
            v[4] = g;
            v[5] = b;
            v[6] = a;
            return this;
        }

        /**
         * Records nothing, unlike Minecraft, which sets the vertex normal from the entry and the
         * vector.
         */
        public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
            return this;
        }
    }

    record Context(class_4184 camera, class_4587 matrixStack, class_4597 consumers) implements WorldRenderContext {
    }

    public record Frame(class_332 hud, Lines lines) {
    }

    /**
     * Unlike the game's own main, which starts the client, this one sets a scene from key=value
     * arguments, renders two frames and prints the second.
     */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        loadMods();
        scene(args);
        render();
        Frame frame = render();
        out.println("HUD:");
        for (class_332.Drawn d : frame.hud().drawn) {
            out.println(d.text() == null
                    ? String.format("  fill (%d,%d)-(%d,%d) #%08X", d.x1(), d.y1(), d.x2(), d.y2(), d.argb())
                    : String.format("  text (%d,%d) #%08X %s", d.x1(), d.y1(), d.argb(), d.text()));
        }
        List<float[]> vertices = frame.lines().vertices;
        out.println("World lines: " + vertices.size() + " vertices, colours " + vertices.stream()
                .map(v -> String.format("(%.2f %.2f %.2f %.2f)", v[3], v[4], v[5], v[6])).distinct().toList());
        if (vertices.size() < 24 || vertices.get(vertices.size() - 1)[6] != 1) return; // no box
        class_243 centre = class_310.method_1551().field_1724.method_33571();
        for (float[] v : vertices.subList(vertices.size() - 24, vertices.size())) {
            centre = centre.method_1019(new class_243(v[0], v[1], v[2]).method_1021(1 / 24.0));
        }
        out.printf("Landing box (the last 24 vertices) centred at (%.2f, %.2f, %.2f)%n",
                centre.field_1352, centre.field_1351, centre.field_1350);
    }

    // Calls onInitializeClient() of each class named in entrypoints.client of fabric.mod.json.
    public static void loadMods() throws Exception {
        // Only plain class-name strings under entrypoints.client run here; the Fabric loader also
        // takes object entries and runs the main entrypoints first.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }

    // Builds the world and the player from key=value arguments.
    public static void scene(String... args) {
        Map<String, String> a = new HashMap<>(Map.of("floor", "stone", "height", "20", "pitch", "30", "yaw", "0",
                "health", "20", "ff", "0", "hand", "main", "hud", "shown"));
        for (String arg : args) {
            String[] kv = arg.split("=", 2);
            a.put(kv[0], kv[1]);
        }
        String floor = a.get("floor");
        class_2248 block = switch (floor) {
            case "stone", "water" -> class_2246.field_10340;
            case "slime" -> class_2246.field_10030;
            case "vine" -> class_2246.field_10597;
            case "ladder" -> class_2246.field_9983;
            case "scaffolding" -> class_2246.field_16492;
            case "weeping_vines" -> class_2246.field_22123;
            case "twisting_vines" -> class_2246.field_23078;
            default -> throw new IllegalArgumentException("unknown floor: " + floor);
        };
        class_638 world = new class_638();
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                if (floor.equals("water")) {
                    world.fluids.add(new class_2338(x, 0, z));
                    world.blocks.put(new class_2338(x, -1, z), block);
                } else {
                    world.blocks.put(new class_2338(x, 0, z), block);
                }
            }
        }

        class_746 player = new class_746();
        player.eyePos = new class_243(0.5, 1 + Double.parseDouble(a.get("height")) + 1.62, 0.5);
        player.pitch = Float.parseFloat(a.get("pitch"));
        player.yaw = Float.parseFloat(a.get("yaw"));
        player.health = Float.parseFloat(a.get("health"));
        class_1799 pearl = new class_1799(class_1802.field_8634);
        player.mainHand = a.get("hand").equals("main") ? pearl : class_1799.field_8037;
        player.offHand = a.get("hand").equals("off") ? pearl : class_1799.field_8037;
        int featherFalling = Integer.parseInt(a.get("ff"));
        if (featherFalling > 0) {
            class_6880<class_1887> entry = () -> Optional.of(new class_5321<>(new class_2960("minecraft", "feather_falling")));
            class_1799 boots = new class_1799(new class_1792());
            boots.components.put(class_9334.field_49633, new class_9304(Map.of(entry, featherFalling)));
            player.method_31548().armor[0] = boots;
        }

        class_310 client = class_310.method_1551();
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1690.field_1842 = a.get("hud").equals("hidden");
    }

    // One frame as the game renders it: the world pass, then the HUD on a 480x270 screen.
    public static Frame render() {
        Lines lines = new Lines();
        class_4184 camera = new class_4184(class_310.method_1551().field_1724.method_33571());
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Context(camera, new class_4587(), lines));
        class_332 hud = new class_332(480, 270);
        HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779() {});
        return new Frame(hud, lines);
    }
}
