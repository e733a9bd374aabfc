// Stand-in for part of Minecraft: Position.
package net.minecraft;

public interface class_2374 {
}
