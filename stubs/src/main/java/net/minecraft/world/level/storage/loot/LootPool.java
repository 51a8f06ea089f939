// Stand-in for Minecraft's loot pool.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.entries.*;
import net.minecraft.world.level.storage.loot.predicates.*;

public class LootPool {
    private final List<LootItem> entries = new ArrayList<>();
    private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
    private int rolls = 1;
    public static LootPool lootPool() { return new LootPool(); }
    public LootPool setRolls(int rolls) { this.rolls = rolls; return this; }
    public LootPool when(LootItemRandomChanceCondition condition) { conditions.add(condition); return this; }
    public LootPool add(LootItem entry) { entries.add(entry); return this; }

    /**
     * Bonus rolls and item functions are not applied here, so each pick gives one item.
     */
    void roll(LootParams params, List<ItemStack> out) {
        RandomSource random = params.level().getRandom();
        if (!conditions.stream().allMatch(c -> c.test(random))) return;
        for (int i = 0; i < rolls; i++) {
            int total = entries.stream().mapToInt(e -> e.weight(params.luck())).sum();
            if (total == 0) return;
            int pick = random.nextInt(total);
            for (LootItem entry : entries) {
                pick -= entry.weight(params.luck());
                if (pick < 0) {
                    out.add(new ItemStack(entry.item()));
                    break;
                }
            }
        }
    }
}
