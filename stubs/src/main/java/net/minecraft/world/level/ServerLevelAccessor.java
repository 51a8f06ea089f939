// Stand-in for Minecraft's server world access.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public interface ServerLevelAccessor {
    void setBlock(BlockPos pos, BlockState state, int flags);
}
