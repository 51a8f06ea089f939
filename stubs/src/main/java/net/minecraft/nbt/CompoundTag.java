// Stand-in for Minecraft's NBT compound.
package net.minecraft.nbt;

import com.mojang.serialization.*;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> {
    public String getStringOr(String key, String fallback) { return get(key) instanceof String s ? s : fallback; }
    public int getIntOr(String key, int fallback) { return get(key) instanceof Integer i ? i : fallback; }
    public void putString(String key, String value) { put(key, value); }
    public ListTag getListOrEmpty(String key) { return get(key) instanceof ListTag l ? l : new ListTag(); }
    public CompoundTag getCompoundOrEmpty(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean contains(String key) { return containsKey(key); }
    public <T> void store(String key, Codec<T> codec, T value) { put(key, codec.encode(value)); }

    /**
     * Copies shallowly, so nested tags and lists stay shared, unlike Minecraft's deep copy.
     */
    public CompoundTag copy() { CompoundTag copy = new CompoundTag(); copy.putAll(this); return copy; }
}
