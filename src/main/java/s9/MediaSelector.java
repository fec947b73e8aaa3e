package s9;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/** Hands the picked (and compressed) media to the screen's result listener. */
public final class MediaSelector {
    public static final int FLAGS = 0;
    public final OnResultCallbackListener<LocalMedia> listener;

    public MediaSelector(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
    }

    public void deliverResult(ArrayList list) {
        listener.onResult(list);
    }
}
