// Stand-in for part of Minecraft: Blocks.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(); // air
    public static final class_2248 field_10340 = new class_2248(); // stone
    public static final class_2248 field_9983 = new class_2248(); // ladder
    public static final class_2248 field_10597 = new class_2248(); // vine
    public static final class_2248 field_23078 = new class_2248(); // twisting vines
    public static final class_2248 field_22123 = new class_2248(); // weeping vines
    public static final class_2248 field_16492 = new class_2248(); // scaffolding
    public static final class_2248 field_10030 = new class_2248(); // slime block
}
