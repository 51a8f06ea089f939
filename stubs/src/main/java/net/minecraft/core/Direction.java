// Stand-in for Minecraft's directions, with the one the mod steps in.
package net.minecraft.core;

/**
 * Only UP exists here, unlike Minecraft's six directions.
 */
public enum Direction { UP }
