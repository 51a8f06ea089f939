/*
 * Defines the message-in-a-bottle item. On the server, use() calls open(), which picks one of
 * NOTES translated notes at random and shows it to the player. open() then rolls the mod's loot
 * table and gives the results, plays a splash sound with particles, and records the use. After
 * open() returns, use() removes one item from the stack. On the client nothing happens beyond
 * returning SUCCESS, which lets the hand swing.
 */
package tn.nightbeam.fishermanhouse.item;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import tn.nightbeam.fishermanhouse.FishermanHouse;

/** Right-clicking shows a one-line message and pays out a small loot table. */
public class MessageBottleItem extends Item {
    /**
     * Count of note translation keys; notes are numbered from 0, so with 12 the keys run from
     * note.0 to note.11.
     */
    public static final int NOTES = 12;
    /**
     * Key of the table rolled in open(); it is looked up on each use from the server's reloadable
     * registries.
     */
    public static final ResourceKey<LootTable> TABLE = ResourceKey.create(
            Registries.LOOT_TABLE, FishermanHouse.id("gameplay/message_in_a_bottle"));

    public MessageBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel server && player instanceof ServerPlayer serverPlayer) {
            open(server, serverPlayer, stack);
            // Runs only after open() has returned, so the advancement trigger and stat inside
            // open() still see the unshrunk stack.
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    private static void open(ServerLevel level, ServerPlayer player, ItemStack stack) {
        // The index is uniform in 0..NOTES-1 and picks the note key, which is nested as an italic
        // aqua argument in a gray "reads" line.
        int note = level.getRandom().nextInt(NOTES);
        player.sendSystemMessage(Component.translatable("item.fisherman_house.message_in_a_bottle.reads",
                        Component.translatable("item.fisherman_house.message_in_a_bottle.note." + note)
                                .withStyle(ChatFormatting.ITALIC, ChatFormatting.AQUA))
                .withStyle(ChatFormatting.GRAY));

        // The parameters use the GIFT set, with the player as both origin and this-entity, plus
        // the player's luck for any luck-based rolls in the table.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, player.position())
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withLuck(player.getLuck())
                .create(LootContextParamSets.GIFT);
        for (ItemStack loot : level.getServer().reloadableRegistries().getLootTable(TABLE).getRandomItems(params)) {
            // Whatever the inventory does not take is spawned as an item entity at the player's
            // position.
            if (!player.getInventory().add(loot)) {
                level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(), loot));
            }
        }

        // A null player sends the sound to everyone nearby, including the user.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SPLASH_POTION_BREAK, SoundSource.PLAYERS, 0.7F, 1.2F);
        level.sendParticles(ParticleTypes.SPLASH, player.getX(), player.getEyeY() - 0.3D,
                player.getZ(), 20, 0.3D, 0.2D, 0.3D, 0.1D);
        // Fires with the stack before use() shrinks it, so the trigger and the used-item stat
        // refer to this bottle.
        CriteriaTriggers.CONSUME_ITEM.trigger(player, stack);
        player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
    }
}
