/*
 * Iterable sequence over the input text. It holds the start index, the limit and a
 * DelimiterMatcher, and each call to iterator() returns a new DelimitedSequenceIterator over this
 * instance.
 */
package text.delimiter;

import function.Function2;

import sequence.Sequence;

import java.util.Iterator;

public final class DelimitedSequence implements Sequence {
    public final CharSequence input;
    public final int limit;
    public final Function2 matcher;
    public final int startIndex;

    public DelimitedSequence(CharSequence charSequence, int startIndex, int limit, DelimiterMatcher delimiterMatcher) {
        this.input = charSequence;
        this.startIndex = startIndex;
        this.limit = limit;
        this.matcher = delimiterMatcher;
    }

    @Override
    public final Iterator iterator() {
        return new DelimitedSequenceIterator(this);
    }
}
