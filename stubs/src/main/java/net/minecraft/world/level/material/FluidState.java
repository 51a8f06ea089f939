// Stand-in for Minecraft's fluid state.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public enum FluidState {
    EMPTY, WATER;
    public boolean is(TagKey<FluidState> tag) { return this == WATER && tag.equals(FluidTags.WATER); }
}
