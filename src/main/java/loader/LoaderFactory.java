package loader;

/** Builds a loader, using the registry for the loaders it wraps. */
public interface LoaderFactory {
    Loader build(MultiLoaderFactory factory);
}
