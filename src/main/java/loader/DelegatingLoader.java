package loader;

import database.Holder;

/** A loader that hands its model to the opener kept in holder; kind says which opener. */
public final class DelegatingLoader implements Loader {
    public final int kind;
    public final Holder holder;

    public DelegatingLoader(int kind, Holder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
