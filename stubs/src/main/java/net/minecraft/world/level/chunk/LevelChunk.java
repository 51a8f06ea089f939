// Stand-in for Minecraft's chunk.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;

public record LevelChunk(Map<BlockPos, BlockEntity> getBlockEntities) {}
