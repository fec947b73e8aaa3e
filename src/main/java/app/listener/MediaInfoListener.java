package app.listener;

import com.luck.picture.lib.entity.MediaExtraInfo;

/** Hears the media info loaded for one picked item. */
public interface MediaInfoListener {
    void onMediaInfo(MediaExtraInfo info);
}
