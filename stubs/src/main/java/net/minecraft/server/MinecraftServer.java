// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import net.fabricmc.fabric.api.loot.v3.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.entries.*;

public class MinecraftServer {
    private final Map<ResourceKey<LootTable>, LootTable> tables = new HashMap<>();

    // The stand-in keeps its reloadable registries on the server itself.
    public MinecraftServer reloadableRegistries() { return this; }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return tables.computeIfAbsent(key, k -> {
            // The fishing table is built in code with a single cod entry, not read from data.
            LootTable table = k.equals(BuiltInLootTables.FISHING)
                    ? new LootTable().withPool(LootPool.lootPool().add(LootItem.lootTableItem(Items.byId(Identifier.withDefaultNamespace("cod")))))
                    : LootTable.parse(data(k.identifier(), "loot_table").orElseThrow(() -> new IllegalStateException("No loot table " + k.identifier())));
            // Fires once per key on first lookup, always as BUILTIN with null registries, while
            // Fabric API fires it for each table on data reload.
            LootTableEvents.MODIFY.forEach(listener -> listener.modifyLootTable(k, table, LootTableEvents.Source.BUILTIN, null));
            return table;
        });
    }

    public static Optional<JsonElement> data(Identifier id, String folder) {
        InputStream in = MinecraftServer.class.getResourceAsStream("/data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json");
        return Optional.ofNullable(in).map(stream -> JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)));
    }
}
