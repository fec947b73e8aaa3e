package app.ui;

/** Hears each item of a batch once it is processed (key: the item, path: the result file). */
public interface ActionCallback {
    void onItemProcessed(String key, String path);
}
