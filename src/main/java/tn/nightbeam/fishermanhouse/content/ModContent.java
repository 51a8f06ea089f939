/*
 * Registers the mod's blocks, items, crab pot block entity, structure type and structure piece
 * type through the given Registrar, and keeps each returned Supplier in a public static field. The
 * fields are null until register runs, so register must be called before any field or either
 * tab-list method is used. The item and block-entity factories call CRAB_POT.get() or
 * FISHING_NET.get(), so they rely on those blocks being registered earlier in the same call, which
 * the order in register keeps.
 */
package tn.nightbeam.fishermanhouse.content;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.MapColor;

import tn.nightbeam.fishermanhouse.block.CrabPotBlock;
import tn.nightbeam.fishermanhouse.block.CrabPotBlockEntity;
import tn.nightbeam.fishermanhouse.block.FishingNetBlock;
import tn.nightbeam.fishermanhouse.item.MessageBottleItem;
import tn.nightbeam.fishermanhouse.platform.Registrar;
import tn.nightbeam.fishermanhouse.world.CoastPiece;
import tn.nightbeam.fishermanhouse.world.CoastStructure;

/** Registers the mod's blocks, items, block entity and structure types. */
public final class ModContent {
    public static final float ROD_BOTTLE_CHANCE = 0.015f;

    public static Supplier<Block> CRAB_POT;
    public static Supplier<Block> FISHING_NET;
    public static Supplier<Item> CRAB_POT_ITEM;
    public static Supplier<Item> FISHING_NET_ITEM;
    public static Supplier<Item> FISH_BAIT;
    public static Supplier<Item> CHUM;
    public static Supplier<Item> GLOW_BAIT;
    public static Supplier<Item> MESSAGE_IN_A_BOTTLE;
    public static Supplier<BlockEntityType<CrabPotBlockEntity>> CRAB_POT_ENTITY;
    public static Supplier<StructureType<CoastStructure>> COASTAL;
    public static Supplier<StructurePieceType> COASTAL_PIECE;

    private ModContent() {
    }

    /**
     * Each factory gets the identifier the registrar built from the given name and builds
     * properties keyed to that same identifier via item or block, so the object's id always
     * matches its registry entry.
     */
    public static void register(Registrar registrar) {
        CRAB_POT = registrar.register(Registries.BLOCK, "crab_pot", id -> new CrabPotBlock(block(id)
                .mapColor(MapColor.WOOD).strength(1.0f).sound(SoundType.WOOD).noOcclusion()));
        FISHING_NET = registrar.register(Registries.BLOCK, "fishing_net", id -> new FishingNetBlock(block(id)
                .mapColor(MapColor.WOOL).strength(0.4f).sound(SoundType.WOOL).noOcclusion()));
        CRAB_POT_ITEM = registrar.register(Registries.ITEM, "crab_pot",
                id -> new BlockItem(CRAB_POT.get(), item(id).useBlockDescriptionPrefix()));
        FISHING_NET_ITEM = registrar.register(Registries.ITEM, "fishing_net",
                id -> new BlockItem(FISHING_NET.get(), item(id).useBlockDescriptionPrefix()));
        FISH_BAIT = registrar.register(Registries.ITEM, "fish_bait", id -> new Item(item(id)));
        CHUM = registrar.register(Registries.ITEM, "chum", id -> new Item(item(id)));
        GLOW_BAIT = registrar.register(Registries.ITEM, "glow_bait",
                id -> new Item(item(id).rarity(Rarity.UNCOMMON)));
        MESSAGE_IN_A_BOTTLE = registrar.register(Registries.ITEM, "message_in_a_bottle",
                id -> new MessageBottleItem(item(id).stacksTo(16).rarity(Rarity.UNCOMMON)));
        CRAB_POT_ENTITY = registrar.register(Registries.BLOCK_ENTITY_TYPE, "crab_pot",
                id -> new BlockEntityType<>(CrabPotBlockEntity::new, Set.of(CRAB_POT.get())));
        COASTAL = registrar.register(Registries.STRUCTURE_TYPE, "coastal",
                id -> () -> CoastStructure.CODEC);
        COASTAL_PIECE = registrar.register(Registries.STRUCTURE_PIECE, "coastal_piece",
                id -> CoastPiece::new);
    }

    /**
     * Calls get() on each supplier, so this works only after register has run and the items exist.
     */
    public static List<Item> blockTabItems() {
        return List.of(CRAB_POT_ITEM.get(), FISHING_NET_ITEM.get());
    }

    public static List<Item> ingredientTabItems() {
        return List.of(FISH_BAIT.get(), CHUM.get(), GLOW_BAIT.get(), MESSAGE_IN_A_BOTTLE.get());
    }

    /**
     * Built fresh for each call, so no two objects share one Properties instance.
     */
    private static Item.Properties item(Identifier id) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id));
    }

    private static BlockBehaviour.Properties block(Identifier id) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id));
    }
}
