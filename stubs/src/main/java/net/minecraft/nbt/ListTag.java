// Stand-in for Minecraft's NBT list.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Object> {
    public CompoundTag getCompoundOrEmpty(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int getIntOr(int i, int fallback) { return i < size() && get(i) instanceof Integer n ? n : fallback; }

    public double getDoubleOr(int i, double fallback) {
        return i < size() && get(i) instanceof DoubleTag d ? d.value() : fallback;
    }

}
