// Stand-in for part of Minecraft: ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
}
