// Stand-in for Minecraft's block position argument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public final class BlockPosArgument implements ArgumentBuilder.ArgumentType<String[]> {
    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    @Override
    public String[] parse(Deque<String> words) throws CommandSyntaxException {
        String[] coordinates = { words.poll(), words.poll(), words.poll() };
        try {
            resolve(coordinates, new Vec3(0, 0, 0));
        } catch (RuntimeException e) { throw new CommandSyntaxException("Expected a position of three numbers: " + Arrays.toString(coordinates)); }
        return coordinates;
    }

    private static BlockPos resolve(String[] c, Vec3 at) {
        return BlockPos.containing(new Vec3(coordinate(c[0], at.x), coordinate(c[1], at.y), coordinate(c[2], at.z)));
    }

    private static double coordinate(String word, double at) {
        // Only absolute numbers and ~ offsets are read here; Minecraft also accepts ^ local
        // coordinates, which this stub rejects.
        return word.startsWith("~") ? at + (word.length() == 1 ? 0 : Double.parseDouble(word.substring(1))) : Double.parseDouble(word);
    }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
        return resolve(context.getArgument(name, String[].class), context.getSource().getPosition());
    }

    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        BlockPos pos = getBlockPos(context, name);
        // Minecraft also rejects positions outside the world's height bounds; this stub checks
        // only that the position is loaded.
        if (!context.getSource().getLevel().isLoaded(pos)) throw new CommandSyntaxException("That position is not loaded");
        return pos;
    }
}
