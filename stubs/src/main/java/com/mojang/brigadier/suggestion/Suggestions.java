// Stand-in for Brigadier's Suggestions: the completions offered for what has been typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() { return suggestions; }
    public boolean isEmpty() { return suggestions.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(new ArrayList<>()));
    }

    // Joins several results, dropping repeats and sorting by text.
    public static Suggestions merge(Collection<Suggestions> inputs) {
        List<Suggestion> all = new ArrayList<>();
        for (Suggestions input : inputs) {
            for (Suggestion s : input.getList()) {
                if (all.stream().noneMatch(o -> o.getText().equals(s.getText()) && o.getStart() == s.getStart())) all.add(s);
            }
        }
        // Starts are left as they are; Brigadier first widens every suggestion to one common
        // range, then sorts.
        all.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(all);
    }

    @Override
    public String toString() { return suggestions.toString(); }
}
