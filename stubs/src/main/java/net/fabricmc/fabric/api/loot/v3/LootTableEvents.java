// Stand-in for Fabric API's loot table events.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>();

    public interface Modify {
        /**
         * Listeners get the built table itself, where Fabric API hands them a LootTable.Builder.
         */
        void modifyLootTable(ResourceKey<LootTable> key, LootTable builder, Source source, Object registries);
    }

    public enum Source {
        BUILTIN, DATA_PACK;
        public boolean isBuiltin() { return this == BUILTIN; }
    }
}
