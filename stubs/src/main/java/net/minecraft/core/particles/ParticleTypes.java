// Stand-in for Minecraft's particle types.
package net.minecraft.core.particles;

/**
 * Only three of Minecraft's particle types exist here.
 */
public enum ParticleTypes { SPLASH, BUBBLE_COLUMN_UP, FISHING }
