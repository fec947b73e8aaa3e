package listeners;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.FeedbackActivity;

import java.util.ArrayList;

/**
 * Result of the feedback screen's image picker: the picked images are added to the screen's list
 * (at most three in all) and the thumbnails are refreshed.
 */
public final class ImagePickCallback implements OnResultCallbackListener<LocalMedia> {

    private static final int MAX_IMAGES = 3;

    public final FeedbackActivity activity;

    public ImagePickCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null) {
            for (LocalMedia media : result) {
                if (activity.imagePaths.size() >= MAX_IMAGES) {
                    break;
                }
                String path = media.getAvailablePath();
                if (path != null && !activity.imagePaths.contains(path)) {
                    activity.imagePaths.add(path);
                }
            }
        }
        activity.refreshImageViews();
    }

    @Override
    public void onCancel() {
        LogUtil.info(activity.className, "image picking cancelled");
    }
}
