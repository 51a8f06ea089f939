// Stand-in for Minecraft's advancement triggers.
package net.minecraft.advancements.triggers;

import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;

public enum CriteriaTriggers {
    CONSUME_ITEM;

    /**
     * Only records the trigger name and item id in player.awarded, with no advancement criteria
     * checked as in Minecraft.
     */
    public void trigger(ServerPlayer player, ItemStack stack) { player.awarded.add(name() + ":" + BuiltInRegistries.ITEM.getKey(stack.getItem())); }
}
