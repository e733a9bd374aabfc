// Stand-in for part of Minecraft: TextRenderer.
package net.minecraft;

public class class_327 {
}
