// Stand-in for Minecraft's structure type.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;

public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
