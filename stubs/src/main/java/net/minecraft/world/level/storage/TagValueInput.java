// Stand-in for Minecraft's tag reader.
package net.minecraft.world.level.storage;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;

public final class TagValueInput {
    /**
     * The reporter and registries are ignored; only the tag's entries are copied.
     */
    public static ValueInput create(ProblemReporter reporter, RegistryAccess registries, CompoundTag tag) {
        ValueInput input = new ValueInput();
        input.putAll(tag);
        return input;
    }
}
