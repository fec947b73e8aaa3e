package app.selector;

import android.content.Context;

import app.media.MediaItem;

import java.util.ArrayList;

/**
 * Compresses the images picked in the image picker before they are handed back: data holds the
 * picked images, extra is told each result.
 */
public interface SelectorCallback {
    void showImagePicker(Context context, ArrayList data, MediaItem extra);
}
