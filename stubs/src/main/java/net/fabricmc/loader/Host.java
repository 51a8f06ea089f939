// Stand-in for the game and Fabric Loader's start.
package net.fabricmc.loader;

import com.google.gson.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;

import java.io.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.minecraft.commands.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;

public final class Host {
    private static boolean booted;

    public static synchronized void boot() throws Exception {
        if (booted) return;
        booted = true;
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        // Client entrypoints always run here, after the main ones, while Fabric Loader runs them
        // only on a client.
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
    }

    /**
     * Each entry must be a plain class name with a public no-argument constructor, while Fabric
     * Loader also accepts object entries naming an adapter.
     */
    private static Object create(JsonElement name) throws Exception { return Class.forName(name.getAsString()).getConstructor().newInstance(); }

    public static void main(String[] args) throws Exception {
        boot();
        for (String tab : List.of("functional_blocks", "ingredients")) {
            List<Item> items = new ArrayList<>();
            CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(tab)))
                    .forEach(listener -> listener.accept(items::add));
            System.out.println("Tab minecraft:" + tab + ": " + items.stream().map(BuiltInRegistries.ITEM::getKey).toList());
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Registry access and environment arrive as null, which Fabric API always supplies.
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, null));
        ServerLevel level = new ServerLevel(0);
        // Loading the fishing table fires the loot-table MODIFY event.
        level.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.FISHING);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            CommandSourceStack source = new CommandSourceStack(level, new Vec3(0, 64, 0), 4);
            try {
                dispatcher.execute(line, source);
            } catch (CommandSyntaxException e) { source.failures().add(e.getMessage()); }
            source.successes().forEach(System.out::println);
            source.failures().forEach(System.out::println);
        }
    }
}
