// Stand-in for Minecraft's container save helper.
package net.minecraft.world;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;

public final class ContainerHelper {
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Saves empty slots too; Minecraft writes only filled ones.
        output.put("Items", items.stream().map(ItemStack::copy).toList());
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        if (input.get("Items") instanceof List<?> saved) {
            for (int i = 0; i < saved.size() && i < items.size(); i++) items.set(i, ((ItemStack) saved.get(i)).copy());
        }
    }
}
