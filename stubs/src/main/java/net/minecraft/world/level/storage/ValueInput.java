// Stand-in for Minecraft's save reader, a tag in memory.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public class ValueInput extends CompoundTag {}
