package app.work;

import java.util.List;

import n9.MediaPageCallback;

/** A state of a work operation, published through the operation's state holder. */
public class WorkState implements MediaPageCallback {
    public final String name;

    public WorkState(String name) {
        this.name = name;
    }

    /** A state is no media page receiver. */
    @Override
    public void onPageLoaded(List items, boolean hasMore) {
        throw new UnsupportedOperationException("A work state takes no media page");
    }

    @Override
    public String toString() {
        return name;
    }
}
