// Stand-in for Minecraft's NBT double.
package net.minecraft.nbt;

public record DoubleTag(double value) {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
}
