/*
 * Exercises the mod against stubbed game classes: config loading, the crab pot's placement, bait,
 * catching, status and saving, the rule helpers, structure sites on a synthetic coast, the piece's
 * entity placement, the message bottle, the fishing loot hook, creative tabs and the inspect
 * command. setUp boots the registrations, loads the config from a fresh temp directory and builds
 * a server level whose biome is river, so every test starts from the default file.
 */
package tn.nightbeam.fishermanhouse;

import static org.junit.jupiter.api.Assertions.*;
import static tn.nightbeam.fishermanhouse.content.ModContent.*;
import static tn.nightbeam.fishermanhouse.core.CrabPotRules.*;

import com.google.gson.*;
import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.fabricmc.fabric.api.loot.v3.*;
import net.fabricmc.loader.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;

import tn.nightbeam.fishermanhouse.block.*;
import tn.nightbeam.fishermanhouse.core.*;
import tn.nightbeam.fishermanhouse.item.*;
import tn.nightbeam.fishermanhouse.world.*;

class FishermanHouseTest {
    private static final BlockPos POT = new BlockPos(0, 64, 0);
    /**
     * Floor height per column: 64 where x < 2 and 55 elsewhere, a step that site() uses as its
     * shoreline.
     */
    private static final IntBinaryOperator COAST = (x, z) -> x < 2 ? 64 : 55;
    private final ServerPlayer player = new ServerPlayer();
    private final StructureTemplateManager templates = new StructureTemplateManager();
    private ServerLevel level;

    @TempDir
    Path dir;

    @BeforeEach
    void setUp() throws Exception {
        Host.boot();
        // An empty temp directory makes load write the default file.
        CoastConfig.load(dir);
        level = new ServerLevel(7);
        biome("river");
    }

    private void biome(String name) {
        level.biomes = pos -> new Holder<>(Identifier.withDefaultNamespace(name));
    }

    @Test
    void configIsWrittenOnFirstStartAndKeepsItsDefaultsUnlessSet() throws Exception {
        Path file = dir.resolve("fisherman_house.json");
        assertTrue(Files.exists(file) && CoastConfig.get().structureEnabled("dock"));
        Files.writeString(file, "{\"crab_pot\": {\"min_water\": 8, \"rain_bonus\": false}}");
        CoastConfig.load(dir);
        // Only min_water 8 and rain_bonus false come from the file; 60 and 180 stay defaults.
        assertEquals(new CoastConfig.CrabPot(8, 60, 180, false), CoastConfig.get().crabPot());
        Files.writeString(file, "dock = off");
        // Text that is not a JSON object makes load fall back to every default, so min_water
        // returns to 16.
        CoastConfig.load(dir);
        assertEquals(new CoastConfig.CrabPot(16, 60, 180, true), CoastConfig.get().crabPot());
    }

    /** Places a pot in water, with that many more water blocks around it. */
    private CrabPotBlockEntity pot(int water) {
        // The pot's own spot is made water first so that getStateForPlacement sees water there.
        level.setBlock(POT, Blocks.WATER.defaultBlockState(), 3);
        int placed = 0;
        // The 5 × 3 × 5 box holds 75 positions, 74 besides the pot; placed counts only those, so
        // pot(74) fills them all and pot(3) only the first three visited.
        for (BlockPos p : BlockPos.betweenClosed(-2, 63, -2, 2, 65, 2)) {
            if (!p.equals(POT) && placed++ < water) level.setBlock(p, Blocks.WATER.defaultBlockState(), 3);
        }
        level.setBlock(POT, CRAB_POT.get().getStateForPlacement(new BlockPlaceContext(level, POT)), 3);
        return (CrabPotBlockEntity) level.getBlockEntity(POT);
    }

    private CrabPotBlockEntity tickUntilItCatches(CrabPotBlockEntity pot) {
        // 8000 ticks exceed the longest default wait, 180 s doubled for no bait or 7200 ticks; a
        // pot that never catches returns after the limit.
        for (int i = 0; i < 8000 && pot.catches() == 0; i++) level.tick();
        return pot;
    }

    private void use(ItemStack stack) {
        BlockState state = level.getBlockState(POT);
        state.block().useItemOn(stack, state, level, POT, player, InteractionHand.MAIN_HAND);
    }

    @Test
    void baitedCrabPotInARiverCatchesFromTheRiverTable() {
        CrabPotBlockEntity pot = pot(74);
        ItemStack bait = new ItemStack(FISH_BAIT.get(), 3);
        use(bait);
        tickUntilItCatches(pot);
        // The held stack ends empty while slot 0 keeps 2 after one catch in slot 1, so all three
        // baits went in and one was spent.
        assertEquals(List.of(0, 1, 2), List.of(bait.getCount(), pot.catches(), pot.contents().get(0).getCount()));
        Item caught = pot.contents().get(1).getItem();
        assertTrue(Set.of("salmon", "cod", "nautilus_shell").contains(BuiltInRegistries.ITEM.getKey(caught).getPath()));
        assertTrue(level.getBlockState(POT).getValue(CrabPotBlock.BAITED) && level.getBlockState(POT).getValue(CrabPotBlock.CAUGHT));
        use(ItemStack.EMPTY);
        // An empty hand is not bait, so the click opens the pot's menu and posts its status.
        assertInstanceOf(HopperMenu.class, player.containerMenu);
        assertTrue(player.messages.get(0).startsWith("Fishing with Fish Bait: about "), player.messages.get(0));
        // A fresh entity loaded from the saved tag must give back the same wait, catch count and
        // caught item.
        CrabPotBlockEntity loaded = new CrabPotBlockEntity(POT, level.getBlockState(POT));
        loaded.loadWithComponents(TagValueInput.create(null, null, pot.saveWithoutMetadata()));
        assertEquals(pot.saveWithoutMetadata().get("Wait"), loaded.saveWithoutMetadata().get("Wait"));
        assertEquals(List.of(1, caught), List.of(loaded.catches(), loaded.contents().get(1).getItem()));
    }

    @Test
    void crabPotRules() {
        // Three water blocks are below the default 16, so the pot never catches.
        assertEquals("Needs more water: 3 of 16 blocks", tickUntilItCatches(pot(3)).statusLine().getString());
        ItemStack maps = new ItemStack(Items.FILLED_MAP, 256);
        CrabPotBlockEntity pot = pot(74);
        pot.addBait(new ItemStack(CHUM.get(), 2));
        pot.addBait(maps);
        tickUntilItCatches(pot);
        // With two chum and 256 maps put in, the pot reports full, makes no catch and keeps both
        // chum.
        assertEquals(List.of(0, 2, "The pot is full"), List.of(pot.catches(), pot.contents().get(0).getCount(), pot.statusLine().getString()));
        assertTrue(pot.canTakeItemThroughFace(1, pot.contents().get(1), null) && !pot.canPlaceItemThroughFace(1, pot.contents().get(1), null));
        biome("frozen_ocean");
        assertEquals("frozen", CrabPotBlockEntity.place(level, POT));
        // Roll 0 with chum gives 60 s, 1200 ticks; roll 0.9999 gives 180 s, 3600; no bait doubles
        // 1200 to 2400; rain with the bonus gives progress 2; 21 ticks round up to 2 s.
        assertEquals(List.of(1200, 3600, 2400, 2, 2), List.of(waitTicks(0, 60, 180, Bait.CHUM), waitTicks(0.9999, 60, 180, Bait.CHUM),
                waitTicks(0, 60, 180, Bait.NONE), progress(true, true), seconds(21)));
    }

    /** The origin, height and rotation that the structure picks in chunk 0, 0, or null where no site fits. */
    private List<Object> site(String name, IntBinaryOperator floor) {
        Structure structure = level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(FishermanHouse.id(name));
        StructureStart start = structure.generate(new ChunkGenerator(63, floor, new Holder<>(Identifier.withDefaultNamespace("beach"))),
                templates, new ChunkPos(0, 0), 42);
        CompoundTag piece = start.isValid() ? start.getPieces().get(0).createTag(null) : new CompoundTag();
        // TPX, TPY, TPZ and Rot are the first piece's saved template position and rotation.
        return start.isValid() ? List.of(piece.get("TPX"), piece.get("TPY"), piece.get("TPZ"), piece.get("Rot")) : null;
    }

    @Test
    void eachStructureFindsASiteOnTheShore() throws Exception {
        // The house stands one above the dry floor, the dock at sea level.
        assertEquals(List.of(-6, 65, 12, "COUNTERCLOCKWISE_90"), site("fisherman_house", COAST));
        assertEquals(List.of(0, 63, 9, "COUNTERCLOCKWISE_90"), site("dock", COAST));
        // Without the step from 64 to 55, flat ground yields no site.
        assertNull(site("fisherman_house", (x, z) -> 64));
        assertNull(site("dock", (x, z) -> 66));
        Files.writeString(dir.resolve("fisherman_house.json"), "{\"structures\": {\"dock\": false}}");
        CoastConfig.load(dir);
        // With dock switched off in the file, the coast that placed it now gives no site.
        assertNull(site("dock", COAST));
        // Dry floors 3 apart are too steep.
        Shore.Rules rules = new Shore.Rules(Shore.Mode.LAND, 2, 0, 64, 4, false, -1, 64);
        // One column at 64 has depth 0 and sits 1 above sea level 63, within 4; land ground is 65,
        // and yOffset -1 gives 64.
        assertEquals(OptionalInt.of(64), Shore.baseY(rules, List.of(new Shore.Column(64, 64)), List.of(), List.of(), 63));
        // 67 is exactly 63 + 4, so the height check passes and only the 3-block slope, above
        // maxSlope 2, rejects the pair.
        assertEquals(OptionalInt.empty(), Shore.baseY(rules, List.of(new Shore.Column(64, 64), new Shore.Column(67, 67)), List.of(), List.of(), 63));        // A point that is not [x, z], and a site with no mode, do not decode.
        for (String site : List.of("{\"mode\": \"land\"}, \"anchor\": [1, 2, 3]", "{}, \"anchor\": [1, 2]")) {
            // Each site string closes the site object itself, so anchor lands beside site at the
            // top level.
            assertThrows(IllegalStateException.class, () -> CoastStructure.CODEC.decode(JsonParser.parseString(
                    "{\"biomes\": \"#fisherman_house:has_structure/dock\", \"template\": \"fisherman_house:dock\", \"site\": " + site + "}").getAsJsonObject()).getOrThrow());
        }
    }

    @Test
    void pieceTurnsItsEntitiesAndMarkersInTheirOwnChunk() {
        StructureTemplate template = templates.getOrCreate(FishermanHouse.id("hut"));
        template.markers.put(BlockPos.ZERO, "chest");
        template.blocks.put(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        CompoundTag nbt = new CompoundTag();
        nbt.putAll(Map.of("id", "minecraft:villager", "UUID", "0-0-0-0-1", "block_pos", new ListTag()));
        ListTag blockPos = new ListTag();
        blockPos.addAll(List.of(1, 0, 2));
        ListTag pos = new ListTag();
        pos.addAll(List.of(DoubleTag.valueOf(1.5), DoubleTag.valueOf(0), DoubleTag.valueOf(2.5)));
        CompoundTag info = new CompoundTag();
        info.putAll(Map.of("blockPos", blockPos, "pos", pos, "nbt", nbt));
        template.entities.add(info);
        CoastPiece piece = new CoastPiece(templates, FishermanHouse.id("hut"), new BlockPos(100, 64, 100), Rotation.CLOCKWISE_90);

        // Chunk 7, 6 spans x 112 to 127 and misses the villager's turned x 98.5, so nothing
        // spawns; chunk 6, 6 spans 96 to 111 on both axes and holds it.
        piece.postProcess(level, null, null, level.getRandom(), new BoundingBox(112, -64, 96, 127, 320, 111), new ChunkPos(7, 6), null);
        assertTrue(level.entities.isEmpty());
        piece.postProcess(level, null, null, level.getRandom(), new BoundingBox(96, -64, 96, 111, 320, 111), new ChunkPos(6, 6), null);
        Entity entity = level.entities.get(0);
        // Block offset (1, 2) turns clockwise to (-2, 1), giving block 98, 101; the exact (1.5,
        // 2.5) lands at 98.5, 101.5, the middle of that same block; the saved UUID is not carried
        // over.
        assertEquals(List.of(98.5, 64.0, 101.5, false), List.of(entity.getX(), entity.getY(), entity.getZ(), entity.tag.contains("UUID")));
        assertEquals(BlockPos.CODEC.encode(new BlockPos(98, 64, 101)), entity.tag.get("block_pos"));
        // The chest marker leaves air at the origin, where the template also has water.
        assertEquals(Blocks.AIR, level.getBlockState(new BlockPos(100, 64, 100)).block());
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(templates);
        CompoundTag saved = piece.createTag(context);
        assertEquals(saved, COASTAL_PIECE.get().load(context, saved).createTag(context));
    }

    @Test
    void openingABottleReadsANotePaysOutAndUsesOneBottle() {
        ItemStack bottles = new ItemStack(MESSAGE_IN_A_BOTTLE.get(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, bottles);
        MESSAGE_IN_A_BOTTLE.get().use(new Level(), player, InteractionHand.MAIN_HAND);
        MESSAGE_IN_A_BOTTLE.get().use(level, player, InteractionHand.MAIN_HAND);
        // Only one of the first two uses spent a bottle; the first passes a plain Level, not the
        // server level.
        assertEquals(2, bottles.getCount());
        assertTrue(player.messages.get(0).matches("The note reads: [A-Z].*"), player.messages.get(0));
        assertTrue(!player.getInventory().items.get(0).isEmpty() && player.awarded.contains("ITEM_USED:fisherman_house:message_in_a_bottle"));
        // With every slot filled by maps, the next payout has no room and drops into the level as
        // an item entity.
        for (int i = 0; i < 36; i++) player.getInventory().add(new ItemStack(Items.FILLED_MAP, 64));
        MESSAGE_IN_A_BOTTLE.get().use(level, player, InteractionHand.MAIN_HAND);
        assertInstanceOf(ItemEntity.class, level.entities.get(0));
    }

    private double bottleRate(LootTable table) {
        LootParams params = new LootParams.Builder(level).create(LootContextParamSets.FISHING);
        long bottles = 0;
        // Counts stacks, not items, so a stack of two bottles counts once.
        for (int i = 0; i < 40000; i++) bottles += table.getRandomItems(params).stream().filter(s -> s.is(MESSAGE_IN_A_BOTTLE.get())).count();
        return bottles / 40000.0;
    }

    @Test
    void fishingGivesABottleAtTheModsRateFromTheBuiltInTableOnly() {
        assertEquals(ROD_BOTTLE_CHANCE, bottleRate(level.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.FISHING)), 0.003);
        LootTable fromDataPack = new LootTable();
        // A data pack table handed to the same listeners must get no bottles, so its rate is
        // exactly 0.
        LootTableEvents.MODIFY.forEach(listener -> listener.modifyLootTable(BuiltInLootTables.FISHING, fromDataPack, LootTableEvents.Source.DATA_PACK, null));
        assertEquals(0, bottleRate(fromDataPack));
    }

    @Test
    void creativeTabsReceiveTheModsItemsInOrder() {
        List<Item> items = new ArrayList<>();
        for (String tab : List.of("functional_blocks", "ingredients")) {
            CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(tab)))
                    .forEach(listener -> listener.accept(items::add));
        }
        // Functional blocks are read first, so the pot and net come before the four ingredients.
        assertEquals(List.of(CRAB_POT_ITEM.get(), FISHING_NET_ITEM.get(), FISH_BAIT.get(), CHUM.get(), GLOW_BAIT.get(), MESSAGE_IN_A_BOTTLE.get()), items);
    }

    private CommandSourceStack inspect(String command, int result, int permission) throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, null));
        CommandSourceStack source = new CommandSourceStack(level, new Vec3(0, 64, 0), permission);
        assertEquals(result, dispatcher.execute(command, source));
        return source;
    }

    @Test
    void inspectReportsWhatAHouseHolds() throws Exception {
        // A 9 × 6 × 7 template at 0, 64, 0 with no rotation covers 0,64,0 to 8,69,6, the box the
        // report gives.
        templates.getOrCreate(FishermanHouse.id("fisherman_house")).size = new BlockPos(9, 6, 7);
        StructureStart start = new StructureStart(level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(FishermanHouse.id("fisherman_house")));
        start.addPiece(new CoastPiece(templates, FishermanHouse.id("fisherman_house"), POT, Rotation.NONE));
        level.structureManager().starts.add(start);
        level.setBlockEntity(new RandomizableContainerBlockEntity(new BlockPos(2, 65, 2), MessageBottleItem.TABLE));
        level.setBlock(new BlockPos(4, 65, 4), CRAB_POT.get().defaultBlockState(), 3);
        level.setBlock(new BlockPos(1, 66, 1), FISHING_NET.get().defaultBlockState(), 3);
        level.setBlock(new BlockPos(1, 67, 1), FISHING_NET.get().defaultBlockState(), 3);
        Villager tom = new Villager(new CompoundTag());
        tom.snapTo(3, 65, 3, 0, 0);
        tom.setCustomName(Component.literal("Old Tom"));
        tom.getOffers().add(new MerchantOffer(new ItemStack(CRAB_POT_ITEM.get())));
        level.addFreshEntity(tom);

        // The space in Old Tom's name prints as an underscore.
        String house = "FC inspect id=fisherman_house box=0,64,0,8,69,6 containers=fisherman_house:gameplay/message_in_a_bottle*1"
                + " residents=Old_Tom[1,pots]*1 pots=1 pot_tables=river*1 nets=2";
        assertEquals(house, inspect("fishermanscoast inspect 4 65 4", 1, 2).successes().get(0));
        // ~ coordinates are relative to the source at 0, 64, 0, so ~4 ~1 ~4 names the same block;
        // fill adds two counts.
        assertEquals(house + " stacks=1 maps=0", inspect("fishermanscoast inspect ~4 ~1 ~4 fill", 1, 2).successes().get(0));
        assertTrue(inspect("fishermanscoast inspect area 8 69 6 0 64 0", 1, 2).successes().get(0).startsWith("FC inspect id=area box=0,64,0,8,69,6 "));
        level.setBlock(new BlockPos(500, 64, 500), Blocks.WATER.defaultBlockState(), 3);
        // A spot outside every house gives result 0 and a failure message.
        assertTrue(inspect("fishermanscoast inspect 500 64 500", 0, 2).failures().get(0).startsWith("FC inspect none: "));
        assertThrows(CommandSyntaxException.class, () -> inspect("fishermanscoast inspect", 1, 1));
    }
}
