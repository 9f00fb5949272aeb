// Stand-in for Minecraft's SharedSuggestionProvider: a source with a permission level, and the helper offering candidates that match the typed text.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);

    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String candidate : candidates) {
            if (matchesSubStr(typed, candidate.toLowerCase(Locale.ROOT))) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        return m_82970_(candidates::iterator, builder);
    }

    // The typed text matches when it begins the candidate or a part of it after '_', '.', ':' or '/'.
    static boolean matchesSubStr(String typed, String candidate) {
        for (int i = 0; i < candidate.length(); i++) {
            // Minecraft splits words only at '_'; this stub also splits at '.', ':' and '/'.
            if ((i == 0 || "_.:/".indexOf(candidate.charAt(i - 1)) >= 0) && candidate.startsWith(typed, i)) return true;
        }
        return typed.isEmpty();
    }
}
