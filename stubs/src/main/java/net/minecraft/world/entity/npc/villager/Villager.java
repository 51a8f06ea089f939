// Stand-in for Minecraft's villager.
package net.minecraft.world.entity.npc.villager;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.*;

public class Villager extends Entity {
    private final List<MerchantOffer> offers = new ArrayList<>();
    public Villager(CompoundTag tag) { super(tag); }
    /**
     * Starts empty; Minecraft generates trades on first call.
     */
    public List<MerchantOffer> getOffers() { return offers; }
}
