package app.media;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/**
 * Hears each picked image once it is compressed: onCallback(source path, compressed path); the
 * image picker's compress step reports through it.
 */
public interface MediaItem extends OnKeyValueResultCallbackListener {
}
