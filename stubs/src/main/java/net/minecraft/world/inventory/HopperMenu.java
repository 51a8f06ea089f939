// Stand-in for Minecraft's five-slot hopper menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.entity.*;

public class HopperMenu extends AbstractContainerMenu {
    /**
     * Builds no slots; all arguments are ignored.
     */
    public HopperMenu(int containerId, Inventory inventory, BaseContainerBlockEntity container) {}
}
