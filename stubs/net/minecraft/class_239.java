// Stand-in for part of Minecraft: HitResult.
package net.minecraft;

public abstract class class_239 {
    private final class_240 type;
    private final class_243 pos;

    protected class_239(class_240 type, class_243 pos) {
        this.type = type;
        this.pos = pos;
    }

    public class_240 method_17783() {
        return type;
    }

    public class_243 method_17784() {
        return pos;
    }

    /**
     * Lacks Minecraft's third, entity-hit type.
     */
    public enum class_240 {
        field_1333, field_1332
    }
}
