// Stand-in for Minecraft's item loot entry.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.*;

public record LootItem(Item item, int weight, int quality) {
    public static LootItem lootTableItem(Item item) { return new LootItem(item, 1, 0); }
    public int weight(float luck) { return Math.max(0, (int) Math.floor(weight + quality * luck)); }
}
