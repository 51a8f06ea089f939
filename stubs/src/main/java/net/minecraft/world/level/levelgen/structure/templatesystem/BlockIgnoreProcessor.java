// Stand-in for Minecraft's block-ignoring processor.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/**
 * The game also offers AIR and STRUCTURE_AND_AIR.
 */
public enum BlockIgnoreProcessor { STRUCTURE_BLOCK }
