// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final List<String> awarded = new ArrayList<>();
    /**
     * Always 0 here, unlike Minecraft's luck attribute.
     */
    public float getLuck() { return 0; }
    public void sendSystemMessage(Component message) { messages.add(message.getString()); }
    public void awardStat(String stat) { awarded.add(stat); }
}
