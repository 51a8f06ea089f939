/*
 * Defines the crab pot block, which does little itself and hands its work to a CrabPotBlockEntity
 * made for each pot. Placement records whether the spot already held water, and a waterlogged pot
 * then reports water as its fluid. On a server level the ticker passes every tick to the entity's
 * serverTick, where waiting and catching happen; client levels get no ticker. A click with bait
 * feeds the entity, and any other click opens the entity as a menu and shows its status.
 */
package tn.nightbeam.fishermanhouse.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

import tn.nightbeam.fishermanhouse.content.ModContent;

/** A pot set in water that catches loot; BAITED and CAUGHT show what it holds. */
public class CrabPotBlock extends Block implements EntityBlock {
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty BAITED = BooleanProperty.create("baited");
    public static final BooleanProperty CAUGHT = BooleanProperty.create("caught");

    /**
     * simpleCodec rebuilds the block from its Properties alone, so the constructor must need
     * nothing else.
     */
    private static final MapCodec<CrabPotBlock> CODEC = simpleCodec(CrabPotBlock::new);

    public CrabPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<CrabPotBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Reads the fluid at the clicked spot before the pot replaces it; FluidTags.WATER covers
        // flowing water too, so either sets WATERLOGGED, while air leaves it false.
        return defaultBlockState().setValue(WATERLOGGED,
                context.getLevel().getFluidState(context.getClickedPos()).is(FluidTags.WATER));
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? FluidState.WATER : super.getFluidState(state);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CrabPotBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The type check keeps this ticker to crab pot entities, which is what makes the cast
        // inside it hold.
        return level instanceof ServerLevel && type == ModContent.CRAB_POT_ENTITY.get()
                ? (tickLevel, pos, tickState, pot) -> ((CrabPotBlockEntity) pot).serverTick((ServerLevel) tickLevel, pos, tickState)
                : null;
    }

    /** Bait goes into the pot; anything else, or an empty hand, opens it and shows its status. */
    @Override
    public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                       InteractionHand hand) {
        // Without a pot entity at the position, PASS lets the click fall through to other
        // handling.
        if (!(level.getBlockEntity(pos) instanceof CrabPotBlockEntity pot)) {
            return InteractionResult.PASS;
        }
        if (CrabPotBlockEntity.isBait(stack)) {
            // The stack that addBait returns replaces the held one.
            player.setItemInHand(hand, pot.addBait(stack));
        } else {
            player.openMenu(pot);
            player.displayClientMessage(pot.statusLine(), true);
        }
        return InteractionResult.SUCCESS;
    }
}
