// Stand-in for part of Minecraft: Entity.
package net.minecraft;

public class class_1297 {
}
