// Stand-in for Minecraft's loot context.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;

public record LootParams(ServerLevel level, float luck) {
    public static class Builder {
        private final ServerLevel level;
        private float luck;
        public Builder(ServerLevel level) { this.level = level; }

        /**
         * The value is dropped here, unlike the game, which stores it for the loot context.
         */
        public <T> Builder withParameter(LootContextParams<T> key, T value) { return this; }
        public Builder withLuck(float luck) { this.luck = luck; return this; }
        public LootParams create(LootContextParamSets set) { return new LootParams(level, luck); }
    }
}
