// Stand-in for Minecraft's block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private final BlockState blockState;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    /**
     * Reads the level's current state once attached; Minecraft returns the stored state.
     */
    public BlockState getBlockState() { return level == null ? blockState : level.getBlockState(worldPosition); }
    public void setLevel(Level level) { this.level = level; }
    /**
     * No-op here; Minecraft marks the chunk unsaved.
     */
    public void setChanged() {}
    protected void loadAdditional(ValueInput input) {}
    protected void saveAdditional(ValueOutput output) {}

    public CompoundTag saveWithoutMetadata() { ValueOutput output = new ValueOutput(); saveAdditional(output); return output; }

    public void loadWithComponents(ValueInput input) { loadAdditional(input); }
}
