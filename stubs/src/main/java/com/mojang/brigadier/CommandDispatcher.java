// Stand-in for Brigadier's CommandDispatcher: the command tree; parses a typed line, runs it, offers completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    // Registering a literal that already exists merges the two trees.
    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        // Returns the node now in the tree, which after a merge is the older one; Brigadier
        // returns the newly built node instead.
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        List<CommandSyntaxException> errors = new ArrayList<>();
        CommandNode<S> end = parseNodes(root, reader, source, arguments, errors);
        if (end == null) {
            CommandSyntaxException best = null;
            // Throws the error whose cursor got furthest into the input; Brigadier throws a single
            // error as it is and otherwise reports an unknown command or unknown argument.
            for (CommandSyntaxException e : errors) if (best == null || e.getCursor() > best.getCursor()) best = e;
            throw best != null ? best : new CommandSyntaxException("Unknown command", input, 0);
        }
        return end.getCommand().run(new CommandContext<>(source, input, arguments, end.getCommand()));
    }

    // Follows the input down the tree; returns the node carrying the command, or null (errors collected).
    private CommandNode<S> parseNodes(CommandNode<S> node, StringReader reader, S source,
                                      Map<String, Object> arguments, List<CommandSyntaxException> errors) {
        int start = reader.getCursor();
        for (CommandNode<S> child : relevantNodes(node, reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            try {
                if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    arguments.put(argument.getName(), argument.getType().parse(reader));
                } else {
                    reader.setCursor(start + child.getName().length());
                }
                if (reader.canRead() && reader.peek() != ' ')
                    throw reader.error("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                errors.add(e);
                arguments.remove(child.getName());
                continue;
            }
            if (!reader.canRead()) {
                if (child.getCommand() != null) return child;
                errors.add(reader.error("Unknown or incomplete command"));
            } else {
                reader.skip();
                int errorCount = errors.size();
                CommandNode<S> end = parseNodes(child, reader, source, arguments, errors);
                // Takes the first branch that reaches a command; Brigadier parses every usable
                // branch and keeps the one that read the whole input with the fewest errors.
                if (end != null) return end;
                if (errors.size() == errorCount) errors.add(reader.error("Incorrect argument for command"));
            }
            if (child instanceof ArgumentCommandNode) arguments.remove(child.getName());
        }
        reader.setCursor(start);
        return null;
    }

    // A literal spelled out at the cursor is the only way on; otherwise every argument child is tried.
    private Collection<? extends CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        String word = nextWord(reader);
        for (LiteralCommandNode<S> literal : node.getLiterals()) {
            if (literal.getLiteral().equals(word)) return List.of(literal);
        }
        return node.getArguments();
    }

    private static String nextWord(StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        return space < 0 ? rest : rest.substring(0, space);
    }

    // Completions for the last, partly typed piece of the input.
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        List<Suggestions> found = new ArrayList<>();
        collectSuggestions(root, new StringReader(input), source, new LinkedHashMap<>(), found);
        return CompletableFuture.completedFuture(Suggestions.merge(found));
    }

    private void collectSuggestions(CommandNode<S> node, StringReader reader, S source,
                                    Map<String, Object> arguments, List<Suggestions> found) {
        int start = reader.getCursor();
        String input = reader.getString();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            boolean parsed;
            try {
                if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    arguments.put(argument.getName(), argument.getType().parse(reader));
                    parsed = true;
                } else {
                    parsed = child.getName().equals(nextWord(reader));
                    if (parsed) reader.setCursor(start + child.getName().length());
                }
            } catch (CommandSyntaxException e) {
                parsed = false;
            }
            if (parsed && reader.canRead() && reader.peek() == ' ') {
                reader.skip();
                collectSuggestions(child, reader, source, arguments, found);
            } else if (!parsed || !reader.canRead()) {
                SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                if (child instanceof LiteralCommandNode<S> literal) {
                    if (literal.getLiteral().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase()))
                        found.add(builder.suggest(literal.getLiteral()).build());
                } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                    // Only a custom provider is asked, so an argument without one offers nothing
                    // here; Brigadier falls back to the argument type's own suggestions.
                    try {
                        CommandContext<S> context = new CommandContext<>(source, input, new LinkedHashMap<>(arguments), null);
                        found.add(argument.getCustomSuggestions().getSuggestions(context, builder).join());
                    } catch (CommandSyntaxException ignored) {
                    }
                }
            }
            arguments.remove(child.getName());
        }
        reader.setCursor(start);
    }
}
