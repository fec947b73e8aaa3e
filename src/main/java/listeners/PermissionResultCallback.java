package listeners;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import com.selviro.yinpage.ui.FeedbackActivity;

import dialog.ConfirmCallback;

/**
 * Answer of the feedback screen's photo permission prompt: on ok the system asks for the photo
 * permission (once granted, a tap on an image slot opens the picker); on cancel the prompt closes.
 */
public final class PermissionResultCallback implements ConfirmCallback {

    public static final int REQUEST_CODE = 0x3301;

    public final FeedbackActivity activity;

    public PermissionResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    @Override
    public void onCancel() {
        activity.tipDialog.dismissAllowingStateLoss();
    }
}
