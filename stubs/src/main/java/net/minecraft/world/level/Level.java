// Stand-in for Minecraft's world.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;

public class Level {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    // Chunks that hold a block or a block entity are loaded.
    private final Set<ChunkPos> chunks = new HashSet<>();
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public FluidState getFluidState(BlockPos pos) {
        BlockState state = getBlockState(pos);
        return state.block().getFluidState(state);
    }

    /**
     * Flags are ignored: no neighbour updates or client sync happen here, unlike Minecraft.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = states.put(pos.immutable(), state);
        chunks.add(new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4));
        if (old == null || old.block() != state.block()) {
            blockEntities.remove(pos);
            if (state.block() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos.immutable(), state));
        }
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        chunks.add(new ChunkPos(blockEntity.getBlockPos().getX() >> 4, blockEntity.getBlockPos().getZ() >> 4));
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean hasChunk(int x, int z) { return chunks.contains(new ChunkPos(x, z)); }
    public boolean isLoaded(BlockPos pos) { return hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /**
     * Builds a fresh view holding only that chunk's block entities, loaded or not.
     */
    public LevelChunk getChunk(int x, int z) {
        Map<BlockPos, BlockEntity> inChunk = new HashMap<>();
        blockEntities.forEach((pos, blockEntity) -> {
            if (pos.getX() >> 4 == x && pos.getZ() >> 4 == z) inChunk.put(pos, blockEntity);
        });
        return new LevelChunk(inChunk);
    }
}
