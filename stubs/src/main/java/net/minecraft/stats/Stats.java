// Stand-in for Minecraft's statistics.
package net.minecraft.stats;

import net.minecraft.core.registries.*;
import net.minecraft.world.item.*;

public enum Stats {
    ITEM_USED;

    /**
     * Returns a string, not Minecraft's Stat object.
     */
    public String get(Item item) { return name() + ":" + BuiltInRegistries.ITEM.getKey(item); }
}
