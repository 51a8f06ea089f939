// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

public record CommandSourceStack(ServerLevel getLevel, Vec3 getPosition, int permission, List<String> successes, List<String> failures) {
    public CommandSourceStack(ServerLevel level, Vec3 position, int permission) { this(level, position, permission, new ArrayList<>(), new ArrayList<>()); }
    public boolean hasPermission(int level) { return permission >= level; }
    /**
     * Messages are only collected for Host to print, and the broadcast flag is ignored, while
     * Minecraft can also tell operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { successes.add(message.get().getString()); }
    public void sendFailure(Component message) { failures.add(message.getString()); }
}
