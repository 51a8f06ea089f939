// Stand-in for Minecraft's piece loading context.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.*;

/**
 * The game's context also carries registries and a resource manager.
 */
public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager) {}
