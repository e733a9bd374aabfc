// Stand-in for part of Minecraft: PlayerEntity, with its eye position, look angles, health, hands and armor.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_243 eyePos = new class_243(0, 0, 0);
    public float pitch, yaw, health = 20;
    public class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private final class_1661 inventory = new class_1661();

    public class_243 method_33571() {
        return eyePos;
    }

    /**
     * tickDelta is ignored here; Minecraft uses it to interpolate between the previous and current
     * look angles.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public float method_6032() {
        return health;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
