// Stand-in for Minecraft's loot table.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.entries.*;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    /**
     * Only pools, integer rolls and each entry's name, weight and quality are read here; the
     * game's conditions, functions and ranged rolls are not.
     */
    public static LootTable parse(JsonElement json) {
        LootTable table = new LootTable();
        for (JsonElement p : json.getAsJsonObject().getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            LootPool built = LootPool.lootPool().setRolls(pool.has("rolls") ? pool.get("rolls").getAsInt() : 1);
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                built.add(new LootItem(Items.byId(Identifier.parse(entry.get("name").getAsString())),
                        entry.has("weight") ? entry.get("weight").getAsInt() : 1, entry.has("quality") ? entry.get("quality").getAsInt() : 0));
            }
            table.withPool(built);
        }
        return table;
    }

    public LootTable withPool(LootPool pool) { pools.add(pool); return this; }

    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        pools.forEach(pool -> pool.roll(params, out));
        return out;
    }
}
