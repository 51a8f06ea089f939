// Stand-in for Minecraft's items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item FISHING_ROD = byId(Identifier.withDefaultNamespace("fishing_rod"));
    public static final Item FILLED_MAP = byId(Identifier.withDefaultNamespace("filled_map"));

    public static Item byId(Identifier id) {
        Item item = BuiltInRegistries.ITEM.getValue(id);
        // Registers a plain Item if absent, unlike Minecraft's bootstrap-registered items.
        return item != null ? item : Registry.register(BuiltInRegistries.ITEM, id,
                new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
