// Stand-in for Minecraft's structure manager.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.structure.*;

public class StructureManager {
    public final List<StructureStart> starts = new ArrayList<>();

    public StructureStart getStructureWithPieceAt(BlockPos pos, Structure structure) {
        return starts.stream().filter(start -> start.getStructure() == structure
                        && start.getPieces().stream().anyMatch(piece -> piece.getBoundingBox().isInside(pos)))
                .findFirst().orElse(StructureStart.INVALID_START);
    }
}
