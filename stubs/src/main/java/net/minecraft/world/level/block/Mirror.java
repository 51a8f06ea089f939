// Stand-in for Minecraft's mirroring.
package net.minecraft.world.level.block;

public enum Mirror { NONE }
