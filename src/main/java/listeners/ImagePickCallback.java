package listeners;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.ui.FeedbackActivity;

import java.util.ArrayList;

/**
 * Result of the feedback screen's image picker: the picked images' files are added to the screen's
 * list (at most three in all), each is uploaded, and the thumbnails are refreshed.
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
                // The picture's file, as the avatar's picker takes it (UserInfoMediaCallback): the
                // compressed copy, else the real path. The picker's own path is a content:// Uri
                // from Android 10 on, which the upload cannot open as a file.
                String path = !StringUtil.isNullOrEmpty(media.getCompressPath()) ? media.getCompressPath()
                        : media.getRealPath();
                if (!StringUtil.isNullOrEmpty(path) && !activity.imagePaths.contains(path)) {
                    activity.imagePaths.add(path);
                    // Uploaded at once: the submit sends the URL kept under each path (a failed
                    // upload is left out, as the upload answer of type 21 leaves it).
                    activity.viewModel.uploadImage(path, new app.viewmodel2.UserCallback() {
                        @Override
                        public void onSuccess(Object url) {
                            activity.extras.put(path, (String) url);
                        }

                        @Override
                        public void onFail() {
                            LogUtil.info(activity.className, "image upload failed " + path);
                        }
                    });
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
