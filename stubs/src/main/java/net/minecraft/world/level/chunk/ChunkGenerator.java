// Stand-in for Minecraft's chunk generator.
package net.minecraft.world.level.chunk;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;

public class ChunkGenerator {
    private final int seaLevel;
    private final IntBinaryOperator floor;
    private final Holder<Biome> biome;

    public ChunkGenerator(int seaLevel, IntBinaryOperator floor, Holder<Biome> biome) {
        this.seaLevel = seaLevel;
        this.floor = floor;
        this.biome = biome;
    }

    public int getSeaLevel() { return seaLevel; }

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, Object heightAccessor, Object randomState) {
        int ground = floor.applyAsInt(x, z);
        return type == Heightmap.Types.OCEAN_FLOOR_WG ? ground : Math.max(ground, seaLevel);
    }

    /**
     * One biome everywhere; coordinates and sampler are ignored.
     */
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Object sampler) { return biome; }
}
