package loader;

/** Loads the data of a model (a URI, an asset, a remote URL) for the image loader. */
public interface Loader {
}
