// Replacement for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

import java.util.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);
    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String line, S source) throws CommandSyntaxException {
        // Splits on whitespace only; unlike Brigadier, quotes group nothing.
        return root.run(new ArrayDeque<>(List.of(line.trim().split("\\s+"))), new CommandContext<>(source, new HashMap<>()));
    }
}
