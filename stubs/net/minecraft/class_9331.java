// Stand-in for part of Minecraft: ComponentType.
package net.minecraft;

public class class_9331<T> {
}
