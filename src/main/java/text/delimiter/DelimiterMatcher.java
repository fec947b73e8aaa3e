/*
 * Finds the next delimiter in a character sequence at or after a start index, and returns a Pair
 * of the match index and the delimiter length, or null. The delimiters are either a char array
 * (kind 0) or a list of strings (kind 1). DelimitedSequence stores one of these as its matcher,
 * and invoke routes two-argument calls to findNextMatch. Case sensitivity is fixed at
 * construction.
 */
package text.delimiter;

import context.ContextElement;
import context.ElementContext;

import function.Function2;

import lambda.Lambda;

import ranges.IntProgression;
import ranges.IntRange;

import tuple.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DelimiterMatcher extends Lambda implements Function2 {
    /**
     * Selects both how delimiters is read and what invoke does. In invoke, kinds above 1 combine
     * contexts instead of searching.
     */
    public final int kind;
    public final Object delimiters;
    public final boolean ignoreCase;

    public DelimiterMatcher(Object delimiters, int kind, boolean ignoreCase) {
        super(2);
        this.kind = kind;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    /** Returns (index, delimiter length) of the next delimiter at or after startIndex, or null. */
    public final Pair findNextMatch(int startIndex, CharSequence charSequence) {
        int kind = this.kind;
        Object delimiters = this.delimiters;
        boolean ignoreCase = this.ignoreCase;
        Pair pair = null;
        switch (kind) {
            case 0:
                // A char-array match always has length 1, so this branch returns its pair directly
                // rather than going through the final conversion.
                int matchIndex = TextSearch.indexOfAny(startIndex, charSequence, ignoreCase, (char[]) delimiters);
                if (matchIndex >= 0) {
                    pair = new Pair(Integer.valueOf(matchIndex), 1);
                    return pair;
                }
                break;
            default:
                List list = (List) delimiters;
                // A single case-sensitive delimiter takes a direct indexOf path instead of
                // scanning every position.
                if (!ignoreCase && list.size() == 1) {
                    int size = list.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String delimiter = (String) list.get(0);
                    int delimiterIndex = TextSearch.indexOf(charSequence, delimiter, startIndex, false, 4);
                    if (delimiterIndex >= 0) {
                        pair = new Pair(Integer.valueOf(delimiterIndex), delimiter);
                    }
                } else {
                    // A negative start is clamped to 0 before scanning.
                    int position = startIndex < 0 ? 0 : startIndex;
                    IntProgression indices = new IntRange(position, charSequence.length());
                    int last = indices.last;
                    int step = indices.step;
                    // Both branches scan the same way. A String input uses regionMatches; any
                    // other CharSequence uses regionMatchesChars.
                    if (charSequence instanceof String) {
                        if (step > 0 && position <= last || step < 0 && last <= position) {
                            while (true) {
                                Iterator it = list.iterator();
                                String match;
                                // At each position, the first delimiter in list order that matches
                                // wins, not the longest. Example: with delimiters ["a", "ab"] in
                                // "xab", position 1 matches "a" and gives (1, 1).
                                while (true) {
                                    if (!it.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = (String) it.next();
                                    if (TextSearch.regionMatches(0, position, match.length(), match, (String) charSequence, ignoreCase)) {
                                        break;
                                    }
                                }
                                if (match != null) {
                                    pair = new Pair(Integer.valueOf(position), match);
                                    break;
                                }
                                // Stops after checking position last, leaving pair null when
                                // nothing matched.
                                if (position == last) {
                                    break;
                                }
                                position += step;
                            }
                        }
                    } else {
                        if (step > 0 && position <= last || step < 0 && last <= position) {
                            while (true) {
                                Iterator it = list.iterator();
                                String match;
                                while (true) {
                                    if (!it.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = (String) it.next();
                                    if (TextSearch.regionMatchesChars(match, 0, charSequence, position, match.length(), ignoreCase)) {
                                        break;
                                    }
                                }
                                if (match != null) {
                                    pair = new Pair(Integer.valueOf(position), match);
                                    break;
                                }
                                if (position == last) {
                                    break;
                                }
                                position += step;
                            }
                        }
                    }
                }
                break;
        }
        // Replaces the matched string with its length. Example: (1, "ab") becomes (1, 2).
        return pair != null ? new Pair(pair.first, Integer.valueOf(((String) pair.second).length())) : null;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        // Kinds 0 and 1 both treat the receiver as the text and the argument as a Number start
        // index.
        switch (kind) {
            case 0: {
                CharSequence charSequence = (CharSequence) receiver;
                return findNextMatch(((Number) argument).intValue(), charSequence);
            }
            case 1: {
                CharSequence charSequence = (CharSequence) receiver;
                return findNextMatch(((Number) argument).intValue(), charSequence);
            }
            default:
                // Any other kind combines the receiver context with the argument element.
                return ((ElementContext) receiver).combine((ContextElement) argument);
        }
    }
}
