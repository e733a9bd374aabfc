// Stand-in for part of Minecraft: RenderTickCounter.
package net.minecraft;

public interface class_9779 {
}
