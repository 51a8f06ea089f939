// Stand-in for Minecraft's loot parameters.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

public final class LootContextParams<T> {
    public static final LootContextParams<Vec3> ORIGIN = new LootContextParams<>();
    public static final LootContextParams<Entity> THIS_ENTITY = new LootContextParams<>();
    public static final LootContextParams<ItemStack> TOOL = new LootContextParams<>();
}
