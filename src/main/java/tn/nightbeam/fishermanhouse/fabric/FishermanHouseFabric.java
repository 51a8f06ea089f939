/*
 * Hooks the common mod code into Fabric at startup. It first hands FishermanHouse.init a
 * config-directory supplier and a registrar backed by Fabric's registries, then adds listeners for
 * creative tabs, commands and loot tables. The creative-tab and loot listeners read ModContent
 * suppliers, such as MESSAGE_IN_A_BOTTLE, when their events fire after init has run. The registrar
 * creates and registers each object at once, so the supplier it returns always yields that same
 * instance.
 */
package tn.nightbeam.fishermanhouse.fabric;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

import tn.nightbeam.fishermanhouse.FishermanHouse;
import tn.nightbeam.fishermanhouse.command.CoastCommand;
import tn.nightbeam.fishermanhouse.content.ModContent;
import tn.nightbeam.fishermanhouse.platform.Registrar;

public final class FishermanHouseFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // The config directory is passed as a lambda, so FabricLoader is asked for it only when
        // common code calls the supplier.
        FishermanHouse.init(() -> FabricLoader.getInstance().getConfigDir(), new FabricRegistrar());

        // tab() builds keys in the minecraft namespace, so mod items are appended to the existing
        // functional_blocks and ingredients tabs rather than to new tabs.
        CreativeModeTabEvents.modifyOutputEvent(tab("functional_blocks"))
                .register(output -> ModContent.blockTabItems().forEach(output::accept));
        CreativeModeTabEvents.modifyOutputEvent(tab("ingredients"))
                .register(output -> ModContent.ingredientTabItems().forEach(output::accept));
        // Only the dispatcher is used; the build context and environment are ignored, so
        // CoastCommand is added in every environment the event fires for.
        CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) ->
                CoastCommand.register(dispatcher));

        LootTableEvents.MODIFY.register((key, builder, source, registries) -> {
            // Only the built-in fishing table is changed, so a data pack that replaces it keeps
            // its own contents without the bottle pool.
            if (source.isBuiltin() && key.equals(BuiltInLootTables.FISHING)) {
                // This adds a separate pool, so each catch gets an extra ROD_BOTTLE_CHANCE roll,
                // about one bottle per 67 catches, on top of the normal catch.
                builder.withPool(LootPool.lootPool()
                        .when(LootItemRandomChanceCondition.randomChance(ModContent.ROD_BOTTLE_CHANCE))
                        .add(LootItem.lootTableItem(ModContent.MESSAGE_IN_A_BOTTLE.get())));
            }
        });
    }

    /**
     * Builds a creative tab key in the default namespace, e.g. "ingredients" becomes
     * minecraft:ingredients.
     */
    private static ResourceKey<CreativeModeTab> tab(String path) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(path));
    }

    /**
     * Registers eagerly: it finds the target registry by its key, builds the object with a
     * mod-namespaced id, registers it, and returns a supplier that captures that instance.
     */
    private static final class FabricRegistrar implements Registrar {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <R, T extends R> Supplier<T> register(ResourceKey<? extends Registry<R>> registry, String path,
                                                     Function<Identifier, T> factory) {
            Identifier id = FishermanHouse.id(path);
            // The raw cast lets a wildcard registry key go through the registry-of-registries
            // lookup; an unknown key throws here instead of returning null.
            Registry<R> target = (Registry<R>) BuiltInRegistries.REGISTRY.getValueOrThrow((ResourceKey) registry);
            // The factory receives the final id before registration, so an object that needs its
            // own id can be built with it.
            T value = factory.apply(id);
            Registry.register(target, id, value);
            return () -> value;
        }
    }
}
