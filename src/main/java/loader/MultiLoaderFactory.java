package loader;

/** Gives the loader registered for a model class and data class. */
public interface MultiLoaderFactory {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
