// Stand-in for Minecraft's random chance condition.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.*;

public record LootItemRandomChanceCondition(float chance) {
    public static LootItemRandomChanceCondition randomChance(float chance) { return new LootItemRandomChanceCondition(chance); }
    public boolean test(RandomSource random) { return random.nextFloat() < chance; }
}
