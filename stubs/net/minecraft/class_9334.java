// Stand-in for part of Minecraft: DataComponentTypes.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9304> field_49633 = new class_9331<>();
}
