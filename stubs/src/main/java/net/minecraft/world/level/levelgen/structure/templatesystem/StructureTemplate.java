// Stand-in for Minecraft's structure template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class StructureTemplate {
    /**
     * A new template here has size 1 by 1 by 1, where the game's starts at zero.
     */
    public BlockPos size = new BlockPos(1, 1, 1);
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, String> markers = new HashMap<>();
    public final ListTag entities = new ListTag();
    /**
     * Only entities are written, unlike the game, which also saves size, palette and blocks.
     */
    public CompoundTag save(CompoundTag tag) { tag.put("entities", entities); return tag; }

    // Blocks turn about the pivot block's corner; exact positions about its centre, so they stay in their block.
    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        double[] p = turn(pos.getX(), pos.getZ(), rotation, pivot.getX(), pivot.getZ());
        return new BlockPos((int) p[0], pos.getY(), (int) p[1]);
    }

    public static Vec3 transform(Vec3 pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        double[] p = turn(pos.x, pos.z, rotation, pivot.getX() + 0.5, pivot.getZ() + 0.5);
        return new Vec3(p[0], pos.y, p[1]);
    }

    private static double[] turn(double x, double z, Rotation rotation, double pivotX, double pivotZ) {
        double dx = x - pivotX;
        double dz = z - pivotZ;
        for (int i = 0; i < rotation.ordinal(); i++) {
            double t = dx;
            dx = -dz;
            dz = t;
        }
        return new double[] { pivotX + dx, pivotZ + dz };
    }
}
