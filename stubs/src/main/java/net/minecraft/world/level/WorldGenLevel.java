// Stand-in for Minecraft's world as structure placement sees it.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public interface WorldGenLevel extends ServerLevelAccessor {
    RegistryAccess registryAccess();
    ServerLevel getLevel();
    void addFreshEntityWithPassengers(Entity entity);
}
