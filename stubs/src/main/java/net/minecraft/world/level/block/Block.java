// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public class Block {
    public static final int UPDATE_ALL = 3;
    public Block(BlockBehaviour.Properties properties) {}

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
        // Ignores the JSON and always builds from default properties, unlike Minecraft's codec.
        return new MapCodec<>(json -> DataResult.success(factory.apply(BlockBehaviour.Properties.of())));
    }

    public MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }
    public BlockState defaultBlockState() { return new BlockState(this, Map.of()); }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public FluidState getFluidState(BlockState state) { return this == Blocks.WATER ? FluidState.WATER : FluidState.EMPTY; }

    public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        // Minecraft's default here is TRY_WITH_EMPTY_HAND, not PASS.
        return InteractionResult.PASS;
    }
}
