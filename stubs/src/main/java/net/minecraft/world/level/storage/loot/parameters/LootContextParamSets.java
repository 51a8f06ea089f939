// Stand-in for Minecraft's loot parameter sets.
package net.minecraft.world.level.storage.loot.parameters;

public enum LootContextParamSets { GIFT, FISHING, CHEST }
