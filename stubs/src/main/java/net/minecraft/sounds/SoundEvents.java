// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

public enum SoundEvents { SPLASH_POTION_BREAK, FISHING_BOBBER_SPLASH, BUNDLE_INSERT }
