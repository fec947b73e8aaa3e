package loader;

/** A loader that converts its model and passes it to the wrapped loader; kind says which conversion. */
public final class WrappingLoader implements Loader {
    public final Loader wrapped;
    public final int kind;

    public WrappingLoader(Loader wrapped, int kind) {
        this.wrapped = wrapped;
        this.kind = kind;
    }
}
