/*
 * Handles clicks on the device-find screen, with the type fixed at construction choosing the
 * action. Type 0 closes the screen, 1 toggles sound playback, and any other value opens the older
 * find screen. Starting playback goes through the activity's shared confirmation dialog, whose
 * result is routed through a ResultDispatcher with code 6. Stopping playback calls the view model
 * directly and then redraws the play button.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.OldDeviceFindActivity;

import databinding.DeviceFindBinding;
import app.device.model.DeviceFindHelper;
import dialog.ConfirmDialog;
import app.viewmodel.ResultDispatcher;
import app.device.mode.ConnectMode;

public final class DeviceFindClickListener implements View.OnClickListener {
    public final DeviceFindActivity activity;
    public final int type;

    public DeviceFindClickListener(DeviceFindActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                DeviceFindActivity activity = this.activity;
                activity.finish();
                break;
            }
            case 1: {
                DeviceFindActivity activity = this.activity;
                if (!activity.viewModel.isConnected()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.device_not_connected));
                } else {
                    // An unselected button means nothing is playing yet, so the user must confirm
                    // before sound starts.
                    if (!v.isSelected()) {
                        ConfirmDialog dialog = activity.loadingDialog;
                        // The dialog is skipped when it is already added or the activity is not
                        // resumed, so a quick second click does not add the fragment twice.
                        if (!dialog.isAdded() && activity.resumed) {
                            dialog.title = activity.getString(R.string.play_sound_hint_title);
                            dialog.message = activity.getString(R.string.play_sound_hint);
                            dialog.callback = new ResultDispatcher(6, activity);
                            dialog.show(activity.getSupportFragmentManager(), activity.className);
                        }
                    } else {
                        // Setting the play mode back to NORMAL comes first, so updatePlayButton
                        // redraws from the new state.
                        activity.viewModel.setPlayMode(ConnectMode.NORMAL, activity.connectionListener);
                        activity.updatePlayButton();
                    }
                }
                break;
            }
            default: {
                // Before leaving for the older screen, playback is stopped and the button is
                // reset, so this screen is idle when the user returns.
                DeviceFindActivity activity = this.activity;
                activity.viewModel.setPlayMode(ConnectMode.NORMAL, activity.connectionListener);
                Object helper = activity.viewModel.helper;
                // stopPlaying is static, so the instanceof check only decides whether it is
                // called, not which object it acts on.
                if (helper instanceof DeviceFindHelper) {
                    DeviceFindHelper.stopPlaying();
                }
                ((DeviceFindBinding) activity.binding).playLayout.setSelected(false);
                ((DeviceFindBinding) activity.binding).playText.setText(activity.getString(R.string.click_play_sound));
                activity.startActivity(new Intent(activity, OldDeviceFindActivity.class));
                break;
            }
        }
    }
}
