// Stand-in for Minecraft's structure piece type.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.*;
import net.minecraft.world.level.levelgen.structure.*;

public interface StructurePieceType {
    TemplateStructurePiece load(StructurePieceSerializationContext context, CompoundTag tag);
}
