// Stand-in for part of Minecraft: DrawContext, a scaled screen that records each fill and text drawn on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int x1, int y1, int x2, int y2, int argb) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(new Drawn(null, x1, y1, x2, y2, argb));
    }

    // Glyphs are taken as 6 px wide and 9 px tall.
    public int method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        // Ignores shadow, which the game draws under the text.
        int end = x + 6 * text.length();
        drawn.add(new Drawn(text, x, y, end, y + 9, argb));
        return end;
    }
}
