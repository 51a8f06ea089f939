// Stand-in for Minecraft's registry holder.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.*;

/**
 * Carries only an id, not the value that Minecraft's holder wraps.
 */
public record Holder<T>(Identifier id) {
    public boolean is(TagKey<T> tag) { return tag.contains(id); }
}
