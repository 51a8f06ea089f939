/*
 * Answers a gamemaster-only chat command that checks what this mod's structures placed around a
 * position or inside a box, and can unpack their containers' loot tables. Both paths end in
 * report, which scans the box once and sends a single summary line. That line counts container
 * loot tables, crab pots and where they are, fishing net blocks, and nearby villagers with their
 * trade counts. inspect first uses startAt to find every structure of this mod near the position
 * and reports each one's bounding box; area reports the box given by two corners.
 */
package tn.nightbeam.fishermanhouse.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;

import tn.nightbeam.fishermanhouse.Constants;
import tn.nightbeam.fishermanhouse.block.CrabPotBlockEntity;
import tn.nightbeam.fishermanhouse.content.ModContent;

/** Reports what Fisherman's Coast structures placed, and can unpack their loot tables. */
public final class CoastCommand {
    public static final String NAME = "fishermanscoast";

    private CoastCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each optional "fill" literal passes true, so reading is the default. The bare "inspect"
        // form uses the source's own position. The "pos" form uses getLoadedBlockPos, which makes
        // the command fail on an unloaded position, while "area" accepts any corners.
        dispatcher.register(Commands.literal(NAME)
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("inspect")
                        .executes(context -> inspect(context, BlockPos.containing(context.getSource().getPosition()), false))
                        .then(Commands.literal("area")
                                .then(Commands.argument("from", BlockPosArgument.blockPos())
                                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                                .executes(context -> area(context, false))
                                                .then(Commands.literal("fill").executes(context -> area(context, true))))))
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .executes(context -> inspect(context, BlockPosArgument.getLoadedBlockPos(context, "pos"), false))
                                .then(Commands.literal("fill")
                                        .executes(context -> inspect(context, BlockPosArgument.getLoadedBlockPos(context, "pos"), true))))));
    }

    /**
     * Returns how many of the mod's structures were found and reported. A result of 0 also sends
     * the failure message.
     */
    private static int inspect(CommandContext<CommandSourceStack> context, BlockPos pos, boolean fill) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.getLevel();
        int reported = 0;
        for (Map.Entry<ResourceKey<Structure>, Structure> entry : level.registryAccess().lookupOrThrow(Registries.STRUCTURE).entrySet()) {
            // Skips every registered structure whose namespace is not the mod's, so vanilla and
            // other mods' structures are never reported.
            if (!entry.getKey().identifier().getNamespace().equals(Constants.MOD_ID)) continue;
            StructureStart start = startAt(level, pos, entry.getValue());
            if (start != null) {
                report(source, entry.getKey().identifier().getPath(), start.getBoundingBox(), fill);
                reported++;
            }
        }
        if (reported == 0) {
            source.sendFailure(Component.literal("FC inspect none: no Fisherman's Coast structure at " + pos.toShortString()));
        }
        return reported;
    }

    private static int area(CommandContext<CommandSourceStack> context, boolean fill) throws CommandSyntaxException {
        // fromCorners orders the two corners, so "to" may lie below or west of "from" and the
        // min/max values stay correct.
        BoundingBox box = BoundingBox.fromCorners(
                BlockPosArgument.getBlockPos(context, "from"),
                BlockPosArgument.getBlockPos(context, "to"));
        report(context.getSource(), "area", box, fill);
        return 1;
    }

    private static void report(CommandSourceStack source, String label, BoundingBox box, boolean fill) {
        ServerLevel level = source.getLevel();
        Map<String, Integer> containers = new TreeMap<>();
        Map<String, Integer> residents = new TreeMap<>();
        Map<String, Integer> potPlaces = new TreeMap<>();
        int stacks = 0;
        int maps = 0;
        int pots = 0;
        int nets = 0;
        // Shifting by 4 turns block coordinates into 16-block chunk coordinates and floors
        // negatives. For minX -5 and maxX 20 that gives chunks -1 through 1.
        for (int chunkX = box.minX() >> 4; chunkX <= box.maxX() >> 4; chunkX++) {
            for (int chunkZ = box.minZ() >> 4; chunkZ <= box.maxZ() >> 4; chunkZ++) {
                // Chunks that are not loaded are skipped rather than loaded, so the counts cover
                // only loaded parts of the box.
                if (!level.hasChunk(chunkX, chunkZ)) continue;
                for (BlockEntity blockEntity : level.getChunk(chunkX, chunkZ).getBlockEntities().values()) {
                    if (!box.isInside(blockEntity.getBlockPos())) continue;
                    if (blockEntity instanceof RandomizableContainerBlockEntity container) {
                        // The table name is read before unpacking, because unpacking uses up the
                        // container's loot table and the report would otherwise show "none".
                        String table = container.getLootTable() == null ? "none" : container.getLootTable().identifier().toString();
                        if (fill) {
                            container.unpackLootTable(null);
                            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                                ItemStack stack = container.getItem(slot);
                                // Counts occupied slots, not item totals, so a slot of 64 fish
                                // adds 1. Likewise maps counts slots holding filled maps.
                                stacks += stack.isEmpty() ? 0 : 1;
                                maps += stack.is(Items.FILLED_MAP) ? 1 : 0;
                            }
                        }
                        containers.merge(table, 1, Integer::sum);
                    } else if (blockEntity instanceof CrabPotBlockEntity) {
                        pots++;
                        potPlaces.merge(CrabPotBlockEntity.place(level, blockEntity.getBlockPos()), 1, Integer::sum);
                    }
                }
            }
        }
        // Visits every block in the box, so cost grows with volume. The isLoaded check keeps this
        // pass from loading chunks too.
        for (BlockPos p : BlockPos.betweenClosed(box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ())) {
            if (level.isLoaded(p) && level.getBlockState(p).is(ModContent.FISHING_NET.get())) nets++;
        }
        // The search box is widened by 4 blocks on every side so villagers standing just outside
        // the structure are still counted.
        for (Villager villager : level.getEntitiesOfClass(Villager.class, AABB.of(box).inflate(4))) {
            // Spaces become underscores so a name stays one token in the space-separated output
            // line.
            String name = villager.hasCustomName() ? villager.getCustomName().getString().replace(' ', '_') : "unnamed";
            boolean sellsPots = false;
            for (MerchantOffer offer : villager.getOffers()) {
                sellsPots |= offer.getResult().is(ModContent.CRAB_POT_ITEM.get());
            }
            // Residents are grouped by name, offer count and pot selling. For example, two unnamed
            // villagers with 3 offers, one selling crab pots, give
            // "unnamed[3,pots]*1,unnamed[3]*1".
            residents.merge(name + "[" + villager.getOffers().size() + (sellsPots ? ",pots" : "") + "]", 1, Integer::sum);
        }
        String line = String.format("FC inspect id=%s box=%d,%d,%d,%d,%d,%d containers=%s residents=%s pots=%d pot_tables=%s nets=%d%s",
                label, box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ(), join(containers),
                join(residents), pots, join(potPlaces), nets, fill ? " stacks=" + stacks + " maps=" + maps : "");
        source.sendSuccess(() -> Component.literal(line), false);
    }

    /**
     * Tries the exact position first, then probes a grid 16 blocks out each way in steps of 4: 9
     * by 9 columns, each sampled every 4 blocks from the bottom of the world upward. Every loop
     * condition checks isValid, so the search stops at the first hit. The worst case for a
     * 384-block-tall world is 81 × 96 lookups.
     */
    private static StructureStart startAt(ServerLevel level, BlockPos pos, Structure structure) {
        StructureManager structures = level.structureManager();
        StructureStart start = structures.getStructureWithPieceAt(pos, structure);
        for (int dx = -16; dx <= 16 && !start.isValid(); dx += 4) {
            for (int dz = -16; dz <= 16 && !start.isValid(); dz += 4) {
                for (int y = level.getMinY(); !start.isValid() && y < level.getMaxY(); y += 4) {
                    start = structures.getStructureWithPieceAt(new BlockPos(pos.getX() + dx, y, pos.getZ() + dz), structure);
                }
            }
        }
        return start.isValid() ? start : null;
    }

    /**
     * The maps are TreeMaps, so keys come out sorted. {a=2, b=1} becomes "a*2,b*1", and an empty
     * map becomes "-" so the output keeps a value in every field.
     */
    private static String join(Map<String, Integer> counts) {
        if (counts.isEmpty()) return "-";
        StringBuilder out = new StringBuilder();
        counts.forEach((key, count) -> out.append(out.isEmpty() ? "" : ",").append(key).append('*').append(count));
        return out.toString();
    }
}
