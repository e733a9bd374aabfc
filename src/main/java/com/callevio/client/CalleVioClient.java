package com.callevio.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

/**
 * Client-side mod entry point.
 *
 * Simulates the ballistic trajectory of a held ender pearl each frame and:
 *   - Renders the flight path + landing box in world space (green = safe,
 *     yellow = fall damage, red = lethal)
 *   - Shows a HUD panel with exact damage numbers and heart icons
 *   - Reduces fall damage by 12 % per Feather Falling level on boots
 *   - Treats water / vine / slime block landings as safe
 *
 * Physics constants:
 *   Launch speed : 1.5 blocks/tick
 *   Gravity      : 0.03 blocks/tick² downward (applied BEFORE drag)
 *   Drag         : ×0.99 per tick
 *   Fall damage  : 5 HP base  ×  (1 − 0.12 × featherFallingLevel), min 0
 */
public class CalleVioClient implements ClientModInitializer {

    // Trajectory state updated every frame on the client thread
    private static List<class_243> trajectoryPoints = new ArrayList<>();
    private static class_243       landingPoint     = null;
    private static boolean         landingIsSafe    = false;
    private static boolean         landingWouldKill = false;

    private static final int    MAX_STEPS  = 250;
    private static final double GRAVITY    = 0.03;
    private static final double DRAG       = 0.99;
    private static final double SPEED      = 1.5;
    private static final float  BOX_SIZE   = 0.30f; // half-size of landing box AABB

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(this::onHudRender);
        WorldRenderEvents.AFTER_ENTITIES.register(this::onWorldRender);
    }

    // ─── Simulation ───────────────────────────────────────────────────────

    private SimResult simulateTrajectory(class_1657 player, class_1937 level) {
        class_243 pos = player.method_33571();
        class_243 vel = player.method_5828(1.0f).method_1021(SPEED);
        List<class_243> points = new ArrayList<>();
        points.add(pos);

        for (int i = 0; i < MAX_STEPS; i++) {
            // Apply gravity first, then drag, then move by the velocity
            vel = new class_243(vel.field_1352, vel.field_1351 - GRAVITY, vel.field_1350).method_1021(DRAG);
            class_243 next = pos.method_1019(vel);

            // Each tick casts a ray only over the segment pos→next. A block hit is found on this
            // tick's segment even when the pearl moves fast.
            class_3965 hit = level.method_17742(new class_3959(
                pos, next,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1347,  // fluids are ignored by the ray cast
                player
            ));

            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_243 hitPos = hit.method_17784();
                points.add(hitPos);
                // The hit point is turned into a block position for the safety check. A hit
                // exactly on a block face can therefore give the block on either side of that
                // face.
                return new SimResult(points, hitPos, isPositionSafe(level, class_2338.method_49638(hitPos)));
            }

            pos = next;
            points.add(pos);
        }

        // No block was hit within the simulated steps, so there is no landing point
        return new SimResult(points, null, false);
    }

    // ─── Safety check ─────────────────────────────────────────────────────
    // A landing counts as safe when there is fluid at or just above the hit
    // block, when the hit block is one of the listed vine-like blocks, or when
    // the block below holds fluid or is a slime block.

    private boolean isPositionSafe(class_1937 level, class_2338 pos) {
        // Checks fluid inside the hit block itself first, then fluid in the block directly above
        // it.
        if (!level.method_8316(pos).method_15769()) {
            return true;
        }
        if (!level.method_8316(pos.method_10084()).method_15769()) {
            return true;
        }
        class_2248 block = level.method_8320(pos).method_26204();
        // A hit on a top face floors to the empty block above it; the block landed on is below that.
        if (block == class_2246.field_10124) block = level.method_8320(pos.method_10074()).method_26204();
        // If the hit block is one of these five blocks, the landing is safe without looking at
        // anything below it. Otherwise the block underneath decides.
        if (block != class_2246.field_9983 && block != class_2246.field_10597 && block != class_2246.field_23078
                && block != class_2246.field_22123 && block != class_2246.field_16492) {
            class_2338 below = pos.method_10074();
            if (!level.method_8316(below).method_15769()) {
                return true;
            }
            // Below the hit block, only fluid or this one block type counts as safe.
            return level.method_8320(below).method_26204() == class_2246.field_10030;
        }
        return true;
    }

    // ─── Feather Falling reader ───────────────────────────────────────────
    // Reads the "feather_falling" enchantment level from the equipped boots
    // using the data component API.

    private int getFeatherFallingLevel(class_1657 player) {
        // Inventory armor slot 0 is read as the boots.
        class_1799 boots = player.method_31548().method_7372(0);
        if (boots.method_7960()) return 0;

        // A default empty component is supplied when the item has none, so enchants is never
        // missing here.
        class_9304 enchants = boots.method_57825(
            class_9334.field_49633, class_9304.field_49385
        );
        if (enchants.method_57543()) return 0;

        // Walk the enchantment entries and match by registry key
        for (class_6880<class_1887> entry : enchants.method_57534()) {
            var key = entry.method_40230();
            // The match uses only the registry key path, so an enchantment with this path under
            // any namespace also matches.
            if (key.isPresent() && key.get().method_29177().method_12832().equals("feather_falling")) {
                return enchants.method_57536(entry);
            }
        }
        return 0;
    }

    // ─── HUD Render ───────────────────────────────────────────────────────

    private void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_1657 player = client.field_1724;
        class_638  level  = client.field_1687;

        boolean holdingPearl =
            player.method_6047().method_31574(class_1802.field_8634) ||
            player.method_6079().method_31574(class_1802.field_8634);

        // Clearing the point list here is what hides the world-space line, because onWorldRender
        // returns when fewer than two points remain. landingIsSafe and landingWouldKill are left
        // stale, but nothing draws while the list is empty.
        if (!holdingPearl) {
            trajectoryPoints = new ArrayList<>();
            landingPoint     = null;
            return;
        }

        SimResult sim = simulateTrajectory(player, level);
        trajectoryPoints = sim.points;
        landingPoint     = sim.landingPos;
        landingIsSafe    = sim.isSafe;
        // A throw that hits nothing has no landing, so it shows no damage or warning.
        if (landingPoint == null) { landingWouldKill = false; return; }

        // ── damage calculation ──
        // Pearl base damage = 5 HP. Feather Falling reduces it by 12 % per level.
        // Water / vine / slime = always safe.
        float baseDamage  = 5.0f;
        int   ffLevel     = getFeatherFallingLevel(player);
        // Worked example: Feather Falling 3 gives 5 × (1 − 0.36) = 3.2 HP. Level 9 or higher would
        // go below zero, so the max clamps it at 0. A safe landing skips the formula entirely and
        // shows 0.
        float finalDamage = sim.isSafe ? 0.0f
                          : Math.max(0.0f, baseDamage * (1.0f - 0.12f * ffLevel));
        float heartsLost  = finalDamage / 2.0f;
        // Compares against the player's current health, so equal damage and health counts as
        // lethal. landingWouldKill is only written here, on the HUD pass, and the world pass reads
        // whatever value was stored last.
        boolean wouldDie  = finalDamage >= player.method_6032();
        landingWouldKill  = wouldDie;

        renderPearlHud(context, client, finalDamage, heartsLost, ffLevel, sim.isSafe, wouldDie);
    }

    // ─── World Render ─────────────────────────────────────────────────────

    private void onWorldRender(WorldRenderContext context) {
        // The list is copied into a local first. The HUD callback swaps in a whole new list rather
        // than changing this one, so this reference stays consistent for the rest of the frame.
        List<class_243> points = trajectoryPoints;
        if (points.size() < 2) return;

        class_4184 camera   = context.camera();
        class_243  camPos   = camera.method_19326();
        class_4587 matrices = context.matrixStack();
        // Both the null return here and the one for the buffer below must leave the matrix
        // push/pop balanced. That is why the consumers check pops the matrix before it returns.
        if (matrices == null) return;

        // Line colour — green = safe, red = lethal drop, yellow = fall damage
        float r, g, b;
        if (landingIsSafe) {
            r = 0.2f; g = 1.0f; b = 0.2f;
        } else if (landingWouldKill) {
            r = 1.0f; g = 0.1f; b = 0.1f;
        } else {
            r = 1.0f; g = 0.75f; b = 0.0f;
        }

        matrices.method_22903();

        class_4597 consumers = context.consumers();
        if (consumers == null) { matrices.method_22909(); return; }
        class_4588 lines = consumers.getBuffer(class_1921.method_23594());
        Matrix4f mat = matrices.method_23760().method_23761();

        // Trajectory line
        for (int i = 0; i < points.size() - 1; i++) {
            // Points are made camera-relative before they are cast to float. Float precision on
            // absolute world coordinates would make far-away lines jitter.
            class_243 from = points.get(i).method_1020(camPos);
            class_243 to   = points.get(i + 1).method_1020(camPos);
            // The segment direction is passed as the vertex normal, which the line render type
            // uses for its direction. A zero-length segment would give a degenerate normal.
            class_243 n    = to.method_1020(from).method_1029();
            lines.method_22918(mat, (float)from.field_1352, (float)from.field_1351, (float)from.field_1350)
                .method_22915(r, g, b, 0.9f)
                .method_60831(matrices.method_23760(), (float)n.field_1352, (float)n.field_1351, (float)n.field_1350);
            lines.method_22918(mat, (float)to.field_1352, (float)to.field_1351, (float)to.field_1350)
                .method_22915(r, g, b, 0.9f)
                .method_60831(matrices.method_23760(), (float)n.field_1352, (float)n.field_1351, (float)n.field_1350);
        }

        // Landing box
        if (landingPoint != null) {
            // The box is centred on the hit point with a half-size of BOX_SIZE, so it spans 0.6
            // blocks on each axis.
            drawBox(lines, mat, matrices, landingPoint.method_1020(camPos), r, g, b);
        }

        matrices.method_22909();
    }

    /** Returns edge-pair data for a 12-edge box centred at (cx,cy,cz). */
    private float[][] buildBoxEdges(float cx, float cy, float cz) {
        // The first four entries are the bottom square, the next four are the top square, and the
        // last four are the vertical edges.
        float s = BOX_SIZE;
        return new float[][] {
            {cx-s,cy-s,cz-s, cx+s,cy-s,cz-s}, {cx+s,cy-s,cz-s, cx+s,cy-s,cz+s},
            {cx+s,cy-s,cz+s, cx-s,cy-s,cz+s}, {cx-s,cy-s,cz+s, cx-s,cy-s,cz-s},
            {cx-s,cy+s,cz-s, cx+s,cy+s,cz-s}, {cx+s,cy+s,cz-s, cx+s,cy+s,cz+s},
            {cx+s,cy+s,cz+s, cx-s,cy+s,cz+s}, {cx-s,cy+s,cz+s, cx-s,cy+s,cz-s},
            {cx-s,cy-s,cz-s, cx-s,cy+s,cz-s}, {cx+s,cy-s,cz-s, cx+s,cy+s,cz-s},
            {cx+s,cy-s,cz+s, cx+s,cy+s,cz+s}, {cx-s,cy-s,cz+s, cx-s,cy+s,cz+s},
        };
    }

    private void drawBox(class_4588 lines,
                         Matrix4f mat, class_4587 matrices, class_243 centre,
                         float r, float g, float b) {
        float cx = (float)centre.field_1352, cy = (float)centre.field_1351, cz = (float)centre.field_1350;
        for (float[] e : buildBoxEdges(cx, cy, cz)) {
            class_243 n = new class_243(e[3]-e[0], e[4]-e[1], e[5]-e[2]).method_1029();
            lines.method_22918(mat, e[0], e[1], e[2])
                .method_22915(r, g, b, 1.0f)
                .method_60831(matrices.method_23760(), (float)n.field_1352, (float)n.field_1351, (float)n.field_1350);
            lines.method_22918(mat, e[3], e[4], e[5])
                .method_22915(r, g, b, 1.0f)
                .method_60831(matrices.method_23760(), (float)n.field_1352, (float)n.field_1351, (float)n.field_1350);
        }
    }

    // ─── HUD panel ────────────────────────────────────────────────────────

    private void renderPearlHud(class_332 context, class_310 client,
                                float finalDamage, float heartsLost,
                                int ffLevel, boolean isSafe, boolean wouldDie) {
        // Respect the vanilla "Hide GUI" option (F1)
        if (client.field_1690.field_1842) return;

        int screenWidth  = context.method_51421();
        int screenHeight = context.method_51443();

        // Panel size
        int panelWidth  = 190;
        int panelHeight = 50;

        // Position: horizontally centred, with the panel's bottom edge 68 px
        // above the bottom of the screen so it clears the hotbar and status bars.
        int x = (screenWidth  - panelWidth) / 2;          // ← centred on screen
        // Worked example: on a 480 px tall screen, y = 480 − 68 − 50 = 362, and the panel's bottom
        // edge sits at 412.
        int y = screenHeight - 68 - panelHeight;

        // Background
        context.method_25294(x - 4, y - 4, x + panelWidth + 4, y + panelHeight + 4, 0xAA000000);

        // Border colour
        int borderColor = wouldDie ? 0xFFFF3333
                        : isSafe   ? 0xFF33FF33
                        :            0xFFFFAA00;

        // Each border strip is 1 px thick and lies along the outer edge of the background, which
        // is padded by 4 px.
        context.method_25294(x - 4, y - 4,             x + panelWidth + 4, y - 3,              borderColor); // top
        context.method_25294(x - 4, y + panelHeight + 3, x + panelWidth + 4, y + panelHeight + 4, borderColor); // bottom
        context.method_25294(x - 4, y - 4,             x - 3,              y + panelHeight + 4, borderColor); // left
        context.method_25294(x + panelWidth + 3, y - 4, x + panelWidth + 4, y + panelHeight + 4, borderColor); // right

        // Title
        class_327 textRenderer = client.field_1772;
        context.method_51433(textRenderer, "Pearl Preview", x, y, 0xFF9B59FF, true);

        if (isSafe) {
            context.method_51433(textRenderer, "Safe landing!  (0 damage)", x, y + 12, 0xFF55FF55, true);
            context.method_51433(textRenderer, "Water / Vine / Slime detected", x, y + 24, 0xFFAAAAAA, true);
        } else {
            // Damage number
            String dmgLine = String.format("Damage: %.1f HP  (%.1f hearts)", finalDamage, heartsLost);
            // The colour priority is lethal (red), then 4 HP or more (orange), then white.
            int numColour = wouldDie ? 0xFFFF3333 : finalDamage >= 4 ? 0xFFFFAA00 : 0xFFFFFFFF;
            context.method_51433(textRenderer, dmgLine, x, y + 12, numColour, true);

            // Heart bar
            String heartBar = buildHeartsBar(heartsLost);
            context.method_51433(textRenderer, heartBar, x, y + 24, 0xFFFF5555, true);

            // Feather Falling info
            if (ffLevel > 0) {
                // This shows a flat 12 % per level and is not capped, while the damage itself
                // clamps at zero.
                float reduction = ffLevel * 12f;
                String ffLine = String.format("Feather Falling %d  (-%.0f%% dmg)", ffLevel, reduction);
                context.method_51433(textRenderer, ffLine, x, y + 36, 0xFF88BBFF, true);
            } else {
                String ffHint = wouldDie ? "WARNING: This throw will kill you!" : "No Feather Falling on boots";
                context.method_51433(textRenderer, ffHint, x, y + 36, wouldDie ? 0xFFFF2222 : 0xFF888888, true);
            }
        }
    }

    private String buildHeartsBar(float hearts) {
        int   full       = (int) hearts;
        // A remainder of at least 0.25 adds a half marker. Example: 1.6 hearts shows one full
        // heart plus ½, and 0.2 hearts shows the "< ½ ♥" fallback.
        boolean hasHalf  = (hearts - full) >= 0.25f;
        // Capped at 10 full hearts. A half is only appended while there are fewer than 10 full
        // ones.
        String bar       = "♥".repeat(Math.min(full, 10));
        if (hasHalf && full < 10) bar += "½";
        return bar.isEmpty() ? "< ½ ♥" : bar;
    }

    // ─── Data class ───────────────────────────────────────────────────────

    private record SimResult(List<class_243> points, class_243 landingPos, boolean isSafe) {}
}
