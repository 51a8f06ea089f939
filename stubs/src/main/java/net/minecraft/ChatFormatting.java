// Stand-in for Minecraft's chat formatting codes.
package net.minecraft;

/**
 * Only six of Minecraft's formatting codes exist here.
 */
public enum ChatFormatting { ITALIC, AQUA, GRAY, RED, GOLD, BLUE }
