// Stand-in for part of Minecraft: Item.
package net.minecraft;

public class class_1792 {
}
