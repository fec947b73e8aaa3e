package app.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.ConfirmDialogFragment;

/**
 * Clicks of the picture viewer, by kind: 0 back, 1 save the picture to the gallery. Before
 * Android 10 saving needs the storage permission; without it a tip explains why and its OK asks for
 * it (ActionCallback kind 6).
 */
public final class ImageBrowseClickListener implements View.OnClickListener {
    public final ImageBrowseActivity activity;
    public final int kind;

    public ImageBrowseClickListener(ImageBrowseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        if (activity.imageUri == null) {
            return;
        }
        boolean granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            activity.saveImage(activity.imageUri);
            return;
        }
        ConfirmDialogFragment dialog = activity.photoSaveHelper;
        if (!dialog.isAdded()) {
            dialog.title = activity.getString(R.string.permission_hint);
            dialog.message = activity.getString(R.string.storage_permission_write_prompt);
            dialog.callback = new ActionCallback(6, activity);
            dialog.showDialog(activity.getSupportFragmentManager(), activity.tag);
        }
    }
}
