// Stand-in for part of Minecraft: Block.
package net.minecraft;

public class class_2248 {
}
