// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private ItemStack hand = ItemStack.EMPTY;
    public AbstractContainerMenu containerMenu;
    public final List<String> messages = new ArrayList<>();
    public Player() { super(new CompoundTag()); }
    public Inventory getInventory() { return inventory; }
    /**
     * The hand argument is ignored; both hands share one stack.
     */
    public ItemStack getItemInHand(InteractionHand which) { return hand; }
    public void setItemInHand(InteractionHand which, ItemStack stack) { hand = stack; }
    public double getEyeY() { return getY() + 1.62; }
    public void openMenu(BaseContainerBlockEntity container) { containerMenu = container.createMenu(1, inventory, this); }
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message.getString()); }
}
