// Stand-in for Minecraft's structure start.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;

public record StructureStart(Structure getStructure, List<TemplateStructurePiece> getPieces) {
    public static final StructureStart INVALID_START = new StructureStart(null);

    public StructureStart(Structure structure) { this(structure, new ArrayList<>()); }
    public void addPiece(TemplateStructurePiece piece) { getPieces.add(piece); }
    public boolean isValid() { return !getPieces.isEmpty(); }

    public BoundingBox getBoundingBox() {
        return getPieces.stream().map(TemplateStructurePiece::getBoundingBox).reduce(BoundingBox::encapsulate).orElseThrow();
    }
}
