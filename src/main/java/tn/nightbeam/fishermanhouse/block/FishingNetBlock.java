package tn.nightbeam.fishermanhouse.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A hanging fishing net that can be climbed like a ladder.
 */
public class FishingNetBlock extends LadderBlock {
    /**
     * The codec rebuilds a FishingNetBlock, not a plain ladder. It is typed as a LadderBlock codec
     * to fit codec().
     */
    private static final MapCodec<LadderBlock> CODEC = simpleCodec(FishingNetBlock::new);

    public FishingNetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<LadderBlock> codec() {
        return CODEC;
    }
}
