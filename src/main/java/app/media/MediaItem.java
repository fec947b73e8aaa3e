package app.media;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import k7.CompressResultCallback;

/**
 * Hears each picked image once it is compressed: onCallback(source path, compressed path); the
 * image picker's compress step reports through it. MixedCallbackHolder keeps it as the
 * CompressResultCallback that it tells each result.
 */
public interface MediaItem extends OnKeyValueResultCallbackListener, CompressResultCallback {
    @Override
    default void onResult(String source, String path) {
        onCallback(source, path);
    }
}
