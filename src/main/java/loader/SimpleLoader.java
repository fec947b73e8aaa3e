package loader;

/** A loader whose model is already its data; kind says which model type. */
public final class SimpleLoader implements Loader {
    public final int kind;

    public SimpleLoader(int kind) {
        this.kind = kind;
    }
}
