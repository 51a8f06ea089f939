// Stand-in for Minecraft's command helpers.
package net.minecraft.commands;

import com.mojang.brigadier.builder.*;

import java.util.function.*;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    /**
     * Literal nodes use the same builder with a null argument type here, not a separate literal
     * builder as in Brigadier.
     */
    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }

    public static <T> ArgumentBuilder<CommandSourceStack> argument(String name, ArgumentBuilder.ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.hasPermission(level); }
}
