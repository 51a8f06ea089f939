// Stand-in for Minecraft's fluid tags.
package net.minecraft.tags;

import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public final class FluidTags {
    public static final TagKey<FluidState> WATER = new TagKey<>(Identifier.withDefaultNamespace("fluid"), Identifier.withDefaultNamespace("water"));
}
