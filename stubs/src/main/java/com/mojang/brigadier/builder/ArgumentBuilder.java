// Replacement for Brigadier's literal and argument builders.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

import java.util.*;
import java.util.function.*;

public class ArgumentBuilder<S> {
    public interface Command<S> { int run(CommandContext<S> context) throws CommandSyntaxException; }

    /**
     * Parses whole words from a queue, where Brigadier's ArgumentType reads characters from a
     * StringReader.
     */
    public interface ArgumentType<T> { T parse(Deque<String> words) throws CommandSyntaxException; }

    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    // A literal node has no type.
    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

    /**
     * Parses and runs in one pass; Brigadier parses first, then executes.
     */
    public int run(Deque<String> words, CommandContext<S> context) throws CommandSyntaxException {
        if (words.isEmpty()) {
            if (command == null) throw new CommandSyntaxException("Incomplete command");
            return command.run(context);
        }
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command at '" + words.peek() + "'");
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            if (child.type == null) {
                if (!child.name.equals(words.peek())) continue;
                words.poll();
                return child.run(words, context);
            }
            Deque<String> rest = new ArrayDeque<>(words);
            try {
                context.arguments().put(child.name, child.type.parse(rest));
            } catch (CommandSyntaxException e) {
                failure = e;
                continue;
            }
            return child.run(rest, context);
        }
        throw failure;
    }
}
