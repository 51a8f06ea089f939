// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Item {
    private final String descriptionId;
    final int maxStackSize;

    public Item(Properties properties) {
        descriptionId = properties.prefix + "." + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath().replace('/', '.');
        maxStackSize = properties.maxStackSize;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public String getDescriptionId() { return descriptionId; }

    public static class Properties {
        private ResourceKey<Item> id;
        private String prefix = "item";
        private int maxStackSize = 64;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { prefix = "block"; return this; }
        /**
         * Rarity is ignored here, while Minecraft stores it on the item.
         */
        public Properties rarity(Rarity rarity) { return this; }
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
    }
}
