// Stand-in for Minecraft's world generation random.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.*;

public class WorldgenRandom extends RandomSource {
    public WorldgenRandom(long seed) { super(seed); }
}
