// Stand-in for Minecraft's dropped item.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(new CompoundTag());
        // No random starting motion here, unlike Minecraft's constructor.
        snapTo(x, y, z, 0, 0);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
