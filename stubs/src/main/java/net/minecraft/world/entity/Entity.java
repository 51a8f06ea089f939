// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class Entity {
    public final CompoundTag tag;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Component customName;

    public Entity(CompoundTag tag) {
        this.tag = tag;
        ListTag pos = tag.getListOrEmpty("Pos");
        // Only Pos is read, with missing entries as 0; saved Rotation is dropped and both angles
        // start at 0.
        snapTo(pos.getDoubleOr(0, 0), pos.getDoubleOr(1, 0), pos.getDoubleOr(2, 0), 0, 0);
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public float rotate(Rotation rotation) { return yRot + 90 * rotation.ordinal(); }
    public float mirror(Mirror mirror) { return yRot; }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void setYBodyRot(float yaw) {}
    public void setYHeadRot(float yaw) {}
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
}
