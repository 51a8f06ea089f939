// Stand-in for Minecraft's loot container, such as a chest.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public class RandomizableContainerBlockEntity extends BlockEntity {
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);
    private ResourceKey<LootTable> lootTable;

    public RandomizableContainerBlockEntity(BlockPos pos, ResourceKey<LootTable> lootTable) {
        super(null, pos, null);
        this.lootTable = lootTable;
    }

    public ResourceKey<LootTable> getLootTable() { return lootTable; }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }

    /**
     * Player ignored: no luck bonus or trigger.
     */
    public void unpackLootTable(Player player) {
        if (lootTable == null || !(level instanceof ServerLevel server)) return;
        LootParams params = new LootParams.Builder(server).create(LootContextParamSets.CHEST);
        // Fills the first empty slots in order; Minecraft scatters loot over random slots.
        server.getServer().reloadableRegistries().getLootTable(lootTable).getRandomItems(params).forEach(stack -> items.set(items.indexOf(ItemStack.EMPTY), stack));
        lootTable = null;
    }
}
