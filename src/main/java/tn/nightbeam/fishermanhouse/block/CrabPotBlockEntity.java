/*
 * Runs a timed catch cycle for a five-slot crab pot. Once a second, staggered by position,
 * serverTick samples the nearby water and rain and syncs the BAITED/CAUGHT block properties. Then
 * a `wait` countdown, drawn from the config and the bait, is lowered each tick by a step that
 * depends on rain. At zero, tryCatch rolls a fishing loot table picked by biome against a copy of
 * the inventory and commits only if everything fits; otherwise the status becomes FULL and the
 * catch is retried once a second. Only items, wait and catches are saved; status, water and
 * raining are rebuilt by ticking.
 */
package tn.nightbeam.fishermanhouse.block;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

import tn.nightbeam.fishermanhouse.Constants;
import tn.nightbeam.fishermanhouse.FishermanHouse;
import tn.nightbeam.fishermanhouse.content.ModContent;
import tn.nightbeam.fishermanhouse.core.CoastConfig;
import tn.nightbeam.fishermanhouse.core.CrabPotRules;

/**
 * A five-slot pot holding bait and catch. The bait decides the luck of the
 * catch, and the catch table follows the biome the pot sits in.
 */
public class CrabPotBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    /** Ordered: the first tag that matches the biome decides the pot's place. */
    public static final List<String> PLACES = List.of("frozen", "swamp", "river", "ocean");

    /**
     * Every face exposes all five slots, 0 to 4, and the same array is returned for every side.
     */
    private static final int[] SLOTS = IntStream.range(0, 5).toArray();

    private NonNullList<ItemStack> items = NonNullList.withSize(5, ItemStack.EMPTY);
    /**
     * -1 means no countdown has been drawn yet and serverTick will draw one; 0 means a catch is
     * due.
     */
    private int wait = -1;
    /**
     * Not saved, so after a load it reads 0 and the pot shows NO_WATER until the next sampling
     * tick refreshes it.
     */
    private int water;
    private int catches;
    private CrabPotRules.Status status = CrabPotRules.Status.NO_WATER;
    private boolean raining;

    public CrabPotBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.CRAB_POT_ENTITY.get(), pos, state);
    }

    public static boolean isBait(ItemStack stack) {
        return bait(stack) != CrabPotRules.Bait.NONE;
    }

    /**
     * Only items in this mod's namespace can be bait; their path is mapped by byItemPath, and
     * anything else, or an empty stack, gives NONE.
     */
    public static CrabPotRules.Bait bait(ItemStack stack) {
        if (stack.isEmpty()) {
            return CrabPotRules.Bait.NONE;
        }
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return Constants.MOD_ID.equals(id.getNamespace()) ? CrabPotRules.Bait.byItemPath(id.getPath()) : CrabPotRules.Bait.NONE;
    }

    public void serverTick(ServerLevel level, BlockPos pos, BlockState state) {
        CoastConfig.CrabPot crabPot = CoastConfig.get().crabPot();
        // Adding the packed position staggers pots over the 20-tick cycle, and floorMod keeps the
        // result non-negative for negative positions; a pot whose asLong is ≡ 5 mod 20 samples
        // when the game time is ≡ 15.
        if (Math.floorMod(level.getGameTime() + pos.asLong(), 20) == 0) {
            water = state.getValue(CrabPotBlock.WATERLOGGED) ? countWater(level, pos) : 0;
            // Rain is checked at the surface above the water column rather than at the submerged
            // pot.
            raining = level.isRaining() && level.isRainingAt(surface(level, pos));
            updateLooks(level, pos, state);
        }

        // Returning here leaves `wait` untouched, so a countdown pauses while the pot is dry and
        // resumes once there is enough water.
        if (!CrabPotRules.enoughWater(water, crabPot.minWater()) || !state.getValue(CrabPotBlock.WATERLOGGED)) {
            status = CrabPotRules.Status.NO_WATER;
            return;
        }

        // The bait is read when the countdown is drawn, so swapping bait mid-wait does not change
        // the current wait.
        if (wait < 0) {
            wait = CrabPotRules.waitTicks(
                    level.getRandom().nextDouble(), crabPot.minSeconds(), crabPot.maxSeconds(), firstBait());
        }
        if (wait > 0) {
            status = CrabPotRules.Status.WAITING;
            // Clamping at 0 matters because a negative value would make the next tick draw a new
            // countdown instead of catching; with wait 3 and a step of 2 it goes 1, then 0, not
            // -1.
            wait = Math.max(0, wait - CrabPotRules.progress(raining, crabPot.rainBonus()));
            return;
        }
        // The first attempt at zero happens at once because the status is still WAITING, but while
        // FULL the loot is rolled again only on sampling ticks, not every tick.
        if (Math.floorMod(level.getGameTime() + pos.asLong(), 20) != 0 && status == CrabPotRules.Status.FULL) {
            return;
        }

        // On success `wait` goes back to -1 so a new countdown is drawn next tick; on failure it
        // stays 0 and the pot keeps retrying.
        status = tryCatch(level, pos) ? CrabPotRules.Status.WAITING : CrabPotRules.Status.FULL;
        if (status == CrabPotRules.Status.WAITING) {
            wait = -1;
            // The state is read again because setChanged inside tryCatch may already have replaced
            // the block state passed into serverTick.
            updateLooks(level, pos, level.getBlockState(pos));
        }
    }

    private boolean tryCatch(ServerLevel level, BlockPos pos) {
        int baitSlot = baitSlot();
        // The bait is looked up again at catch time, so it can differ from the bait that set the
        // wait.
        CrabPotRules.Bait bait = baitSlot < 0 ? CrabPotRules.Bait.NONE : bait(items.get(baitSlot));

        // The table path ends in the biome's place, for example "gameplay/crab_pot/swamp" or
        // "gameplay/crab_pot/default".
        LootTable table = level.getServer().reloadableRegistries().getLootTable(
                ResourceKey.create(Registries.LOOT_TABLE, FishermanHouse.id("gameplay/crab_pot/" + place(level, pos))));
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.TOOL, new ItemStack(Items.FISHING_ROD))
                .withLuck(bait.luck())
                .create(LootContextParamSets.FISHING);

        // Apply the catch to a copy of the whole inventory, so that nothing
        // changes (and no bait is used) when the catch does not fit.
        NonNullList<ItemStack> after = NonNullList.withSize(5, ItemStack.EMPTY);
        for (int i = 0; i < 5; i++) {
            after.set(i, items.get(i).copy());
        }
        // The bait is removed from the copy only, so a catch that does not fit costs no bait.
        if (baitSlot >= 0) {
            after.get(baitSlot).shrink(1);
        }
        // Any loot stack that leaves a remainder aborts the catch and drops the copy, leaving the
        // real items unchanged.
        for (ItemStack loot : table.getRandomItems(params)) {
            if (!insert(after, loot.copy()).isEmpty()) {
                return false;
            }
        }

        // The copy becomes the live inventory only once every loot stack has fitted.
        items = after;
        catches++;
        setChanged();

        level.playSound(null, pos, SoundEvents.FISHING_BOBBER_SPLASH, SoundSource.BLOCKS,
                0.6F, 0.8F + level.getRandom().nextFloat() * 0.4F);
        BlockPos top = surface(level, pos);
        level.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, pos.getX() + 0.5, pos.getY() + 0.6, pos.getZ() + 0.5,
                12, 0.25, 0.2, 0.25, 0.05);
        level.sendParticles(ParticleTypes.SPLASH, top.getX() + 0.5, top.getY() + 0.1, top.getZ() + 0.5,
                16, 0.3, 0.0, 0.3, 0.1);
        level.sendParticles(ParticleTypes.FISHING, top.getX() + 0.5, top.getY() + 0.05, top.getZ() + 0.5,
                6, 0.2, 0.0, 0.2, 0.0);
        return true;
    }

    /**
     * Fills in two passes, first topping up stacks of the same item and components, then using
     * empty slots. It changes both the slots and the given stack, and returns the remainder, which
     * is empty if everything fit. For example, 10 cod against a slot holding 60 of a 64-cap stack
     * moves 4 there, then puts 6 in the first empty slot.
     */
    private static ItemStack insert(NonNullList<ItemStack> slots, ItemStack stack) {
        for (int i = 0; i < slots.size() && !stack.isEmpty(); i++) {
            ItemStack slot = slots.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(move);
                stack.shrink(move);
            }
        }
        for (int i = 0; i < slots.size() && !stack.isEmpty(); i++) {
            if (slots.get(i).isEmpty()) {
                // The split is capped at the item's max stack size, so one empty slot never gets
                // more than a full stack.
                slots.set(i, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
            }
        }
        return stack;
    }

    /**
     * Inserts the stack as given into the live inventory and returns what did not fit for the
     * caller to keep.
     */
    public ItemStack addBait(ItemStack stack) {
        ItemStack rest = insert(items, stack);
        setChanged();
        if (level instanceof ServerLevel server) {
            updateLooks(server, worldPosition, getBlockState());
            server.playSound(null, worldPosition, SoundEvents.BUNDLE_INSERT, SoundSource.BLOCKS, 0.8F, 1.0F);
        }
        return rest;
    }

    /**
     * Returns the first slot holding bait, or -1 if there is none; both the catch and the
     * displayed bait use this first match.
     */
    private int baitSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (isBait(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private CrabPotRules.Bait firstBait() {
        int slot = baitSlot();
        return slot < 0 ? CrabPotRules.Bait.NONE : bait(items.get(slot));
    }

    private void updateLooks(ServerLevel level, BlockPos pos, BlockState state) {
        // Skips the update if the block at this position is no longer a crab pot.
        if (!state.is(ModContent.CRAB_POT.get())) {
            return;
        }
        boolean baited = baitSlot() >= 0;
        // Any non-empty stack that is not bait counts as catch.
        boolean caught = items.stream().anyMatch(stack -> !stack.isEmpty() && !isBait(stack));
        // The block is set only when a property actually differs, avoiding needless block updates
        // on every sampling tick.
        if (state.getValue(CrabPotBlock.BAITED) != baited || state.getValue(CrabPotBlock.CAUGHT) != caught) {
            level.setBlock(pos, state.setValue(CrabPotBlock.BAITED, baited).setValue(CrabPotBlock.CAUGHT, caught), Block.UPDATE_ALL);
        }
    }

    /** The first place tag the biome carries decides which table the pot fishes. */
    public static String place(ServerLevel level, BlockPos pos) {
        Holder<Biome> biome = level.getBiome(pos);
        // Iterates PLACES in order, so a biome carrying both the swamp and ocean tags fishes the
        // swamp table.
        for (String place : PLACES) {
            if (biome.is(TagKey.create(Registries.BIOME, FishermanHouse.id("crab_pot/" + place)))) {
                return place;
            }
        }
        return "default";
    }

    /**
     * Counts water in a 5×3×5 box around the pot, excluding the pot's own position, so the result
     * ranges from 0 to 74.
     */
    private static int countWater(ServerLevel level, BlockPos pos) {
        int water = 0;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // The OR of the three offsets is zero only when all three are zero, which is
                    // the centre position.
                    if ((dx | dy | dz) == 0) {
                        continue;
                    }
                    if (level.getFluidState(cursor.setWithOffset(pos, dx, dy, dz)).is(FluidTags.WATER)) {
                        water++;
                    }
                }
            }
        }
        return water;
    }

    /** The block just above the water over the pot, where the splashes show. */
    private static BlockPos surface(ServerLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos cursor = pos.mutable();
        // Climbs at most 32 blocks while the block above is water. With a pot at y 60, water at 61
        // and 62 and air at 63, the cursor stops at 62 and 63 is returned.
        for (int i = 0; i < 32 && level.getFluidState(cursor.above()).is(FluidTags.WATER); i++) {
            cursor.move(Direction.UP);
        }
        return cursor.above();
    }

    /** One line describing the pot's current state. */
    public Component statusLine() {
        CoastConfig.CrabPot crabPot = CoastConfig.get().crabPot();
        String key = "status.fisherman_house.crab_pot.";
        Component line = switch (status) {
            case NO_WATER -> Component.translatable(key + "no_water", water, crabPot.minWater())
                    .withStyle(ChatFormatting.RED);
            case FULL -> Component.translatable(key + "full").withStyle(ChatFormatting.GOLD);
            case WAITING -> {
                CrabPotRules.Bait bait = firstBait();
                Component baitName = bait == CrabPotRules.Bait.NONE
                        ? Component.translatable(key + "no_bait")
                        : items.get(baitSlot()).getHoverName();
                // Estimates the ticks left by dividing the remaining wait by the per-tick step; a
                // wait of 200 with a step of 2 shows 100 ticks.
                int ticks = Math.max(0, wait) / CrabPotRules.progress(raining, crabPot.rainBonus());
                yield Component.translatable(key + "waiting", baitName, CrabPotRules.seconds(ticks))
                        .withStyle(ChatFormatting.AQUA);
            }
        };
        // The rain note appears only when the rain bonus is enabled and the pot is actually
        // counting down.
        if (raining && status == CrabPotRules.Status.WAITING && crabPot.rainBonus()) {
            line = Component.empty().append(line).append(Component.translatable(key + "rain").withStyle(ChatFormatting.BLUE));
        }
        return line;
    }

    public int catches() {
        return catches;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list is used so that slots missing from the saved data come back empty rather
        // than keeping old stacks.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // A missing "Wait" loads as -1, so a new countdown is drawn.
        wait = input.getIntOr("Wait", -1);
        catches = input.getIntOr("Catches", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("Wait", wait);
        output.putInt("Catches", catches);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Any change to the inventory, including through the menu or sided insertion, refreshes
        // the BAITED/CAUGHT properties on the server.
        if (level instanceof ServerLevel server) {
            updateLooks(server, worldPosition, getBlockState());
        }
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.fisherman_house.crab_pot");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The hopper menu has exactly five slots, matching this container.
        return new HopperMenu(containerId, inventory, this);
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return 5;
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        // Only bait can go in from the outside; only the catch can come out.
        return isBait(stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return !isBait(stack);
    }

    /**
     * Returns a new list holding the same ItemStack objects as the inventory, not copies of them.
     */
    public List<ItemStack> contents() {
        return new ArrayList<>(items);
    }
}
