// Stand-in for Minecraft's save writer, a tag in memory.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public class ValueOutput extends CompoundTag {
    public void putInt(String key, int value) { put(key, value); }
}
