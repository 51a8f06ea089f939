// Stand-in for Minecraft's ladder.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;

import net.minecraft.world.level.block.state.*;

public class LadderBlock extends Block {
    public LadderBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public MapCodec<? extends LadderBlock> codec() { return simpleCodec(LadderBlock::new); }
}
