/*
 * Carries out the choice made in ChoosePhotoDialog. Every option dismisses the dialog first, and
 * options other than 0 then act only if the dialog's photoPresenter is set. The camera option and
 * the image option each check a runtime permission against the presenter's UserInfoActivity. They
 * then either continue straight to that activity's static helpers or show its tip dialog with a
 * confirm action that carries the presenter.
 */
package app.assistant.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.yinpage.R;

import app.listener.MultiCallback;
import app.listener.UserInfoCallback;

import app.callbacks.CallbackDispatcher;

import u.ViewFinder;

public final class PhotoOptionClickListener implements View.OnClickListener {
    public final int option;
    public final ChoosePhotoDialog dialog;

    public PhotoOptionClickListener(ChoosePhotoDialog dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ChoosePhotoDialog dialog = this.dialog;
        switch (option) {
            case 0:
                dialog.dismiss();
                return;

            case 1:
                dialog.dismiss();
                UserInfoCallback showCameraCb = dialog.photoPresenter;
                if (showCameraCb != null) {
                    UserInfoActivity activity = showCameraCb.activity;
                    boolean granted;
                    // Option 1 needs CAMERA. Once it is granted, the click goes on to
                    // UserInfoActivity.pickAvatar; otherwise the camera prompt is shown with a
                    // CallbackDispatcher as its confirm action.
                    if (ViewFinder.checkPermission(
                            activity, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    } else {
                        granted = false;
                    }

                    if (!granted) {
                        String msg = activity.getString(R.string.camera_permission_prompt2);
                        CallbackDispatcher confirm = new CallbackDispatcher(24, showCameraCb);
                        UserInfoActivity.showTipDialog(activity, msg, confirm);
                    } else {
                        UserInfoActivity.pickAvatar(activity);
                    }
                }

                return;

            default:
                dialog.dismiss();
                UserInfoCallback permissionCb = dialog.photoPresenter;
                if (permissionCb != null) {
                    // Any option other than 0 and 1 lands here. The permission depends on the OS
                    // level: READ_MEDIA_IMAGES on API 33 or later and READ_EXTERNAL_STORAGE below
                    // that, so an API 32 device checks the storage permission.
                    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? Manifest.permission.READ_MEDIA_IMAGES
                            : Manifest.permission.READ_EXTERNAL_STORAGE;

                    UserInfoActivity activity = permissionCb.activity;
                    boolean granted =
                            ViewFinder.checkPermission(activity, permission)
                                    == PackageManager.PERMISSION_GRANTED;

                    if (!granted) {
                        String msg = activity.getString(R.string.storage_permission_prompt);
                        // The permission name that was just checked is handed to the confirm
                        // action together with the presenter.
                        MultiCallback confirm = new MultiCallback(permissionCb, 0, permission);
                        UserInfoActivity.showTipDialog(activity, msg, confirm);
                    } else {
                        UserInfoActivity.showFragmentDialog(activity);
                    }
                }
        }
    }
}
