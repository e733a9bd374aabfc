// Stand-in for part of Minecraft: Enchantment.
package net.minecraft;

public class class_1887 {
}
