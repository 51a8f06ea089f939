// Stand-in for Minecraft's block position.
package net.minecraft.core;

import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.world.phys.*;

public class BlockPos {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /**
     * A list of fewer than three ints makes l.get throw here, where Minecraft's codec reports a
     * wrong-length error.
     */
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
            l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.x, p.y, p.z));
    protected int x;
    protected int y;
    protected int z;
    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public long asLong() { return asLong(x, y, z); }

    public static BlockPos containing(Vec3 v) {
        return new BlockPos((int) Math.floor(v.x), (int) Math.floor(v.y), (int) Math.floor(v.z));
    }

    /**
     * Builds a list of new positions up front, while Minecraft yields one mutable position reused
     * at each step.
     */
    public static Iterable<BlockPos> betweenClosed(int x0, int y0, int z0, int x1, int y1, int z1) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) all.add(new BlockPos(x, y, z));
        return all;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(BlockPos o) { return new BlockPos(x + o.x, y + o.y, z + o.z); }
    public BlockPos above() { return new BlockPos(x, y + 1, z); }
    public BlockPos immutable() { return new BlockPos(x, y, z); }
    public MutableBlockPos mutable() { return new MutableBlockPos().setWithOffset(this, 0, 0, 0); }
    public String toShortString() { return x + ", " + y + ", " + z; }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return Long.hashCode(asLong()); }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos setWithOffset(BlockPos p, int dx, int dy, int dz) {
            x = p.x + dx;
            y = p.y + dy;
            z = p.z + dz;
            return this;
        }

        // UP is the only direction the stand-in has.
        public void move(Direction direction) { y++; }
    }
}
