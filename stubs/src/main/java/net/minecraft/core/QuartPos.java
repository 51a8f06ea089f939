// Stand-in for Minecraft's quarter-resolution positions.
package net.minecraft.core;

public final class QuartPos {
    public static int fromBlock(int block) { return block >> 2; }
}
