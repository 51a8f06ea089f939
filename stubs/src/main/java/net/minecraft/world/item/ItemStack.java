// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public int getMaxStackSize() { return item.maxStackSize; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public ItemStack copy() { return new ItemStack(item, count); }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public ItemStack split(int n) { ItemStack part = new ItemStack(item, Math.min(n, count)); shrink(part.count); return part; }
    /**
     * Always shrinks; Minecraft skips creative players.
     */
    public void consume(int n, Player player) { shrink(n); }
    public Component getHoverName() { return Component.translatable(item.getDescriptionId()); }
    /**
     * Compares only the item, since these stacks carry no components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item; }
}
