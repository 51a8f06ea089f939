// Stand-in for Minecraft's world.
package net.minecraft.world.level;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;

public class Level {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public FluidState getFluidState(BlockPos pos) {
        BlockState state = getBlockState(pos);
        return state.block().getFluidState(state);
    }

    public void setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = states.put(pos.immutable(), state);
        if (old == null || old.block() != state.block()) {
            blockEntities.remove(pos);
            if (state.block() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos.immutable(), state));
        }
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    // Chunks that hold a block or a block entity are loaded.
    public boolean hasChunk(int x, int z) {
        return Stream.concat(states.keySet().stream(), blockEntities.keySet().stream()).anyMatch(p -> p.getX() >> 4 == x && p.getZ() >> 4 == z);
    }
    public boolean isLoaded(BlockPos pos) { return hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    public LevelChunk getChunk(int x, int z) {
        Map<BlockPos, BlockEntity> inChunk = new HashMap<>();
        blockEntities.forEach((pos, blockEntity) -> {
            if (pos.getX() >> 4 == x && pos.getZ() >> 4 == z) inChunk.put(pos, blockEntity);
        });
        return new LevelChunk(inChunk);
    }
}
