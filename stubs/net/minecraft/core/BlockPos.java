// Stand-in for Minecraft's block position (the host is not rebuilt here).
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
