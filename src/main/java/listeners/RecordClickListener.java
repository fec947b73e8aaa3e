/*
 * Each instance is bound to one button through the kind it was built with, and onClick switches on
 * that kind to act on the activity's view model, its binding or its window helper. Starting a
 * translation first checks the microphone permission and, when it is missing, only requests it, so
 * nothing starts on that press. Any kind without its own case, including the -1 of the
 * one-argument constructor, opens the list of saved calls.
 */
package listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.yinpage.R;

import dialog.ConfirmListener;

/**
 * Buttons of the call translation screen: 0 mute, 2 floating window (asks for the overlay
 * permission first), 3 start, 4 end, 5 auto play, the one-argument form the list of saved calls.
 */
public final class RecordClickListener implements View.OnClickListener {
    /**
     * Request code handed to requestPermissions; the activity's permission result comes back with
     * this number, so it has to differ from the activity's other request codes.
     */
    public static final int REQUEST_RECORD_AUDIO = 21;

    public final CallTranslationActivity activity;
    public final int kind;
    /** Whether the press comes from the floating window (false on the screen itself). */
    public final boolean fromWindow;

    public RecordClickListener(CallTranslationActivity activity, int kind, boolean fromWindow) {
        this.activity = activity;
        this.kind = kind;
        this.fromWindow = fromWindow;
    }

    public RecordClickListener(CallTranslationActivity activity, int kind) {
        this(activity, kind, false);
    }

    public RecordClickListener(CallTranslationActivity activity) {
        // -1 matches no case, so every press falls to the default branch and opens the saved-call
        // list.
        this(activity, -1, false);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The new state is the negation of the current flag, and the icon is chosen from
                // the same local value so it shows the state just set.
                boolean mute = !activity.viewModel.muted;
                activity.viewModel.setMuted(mute);
                activity.binding.ivUnmuteOrMute.setImageResource(mute ? R.drawable.ai_ic_speaker_mute : R.drawable.ai_ic_speaker);
                return;
            }
            case 2:
                openFloatWindow();
                return;
            case 3:
                // Without RECORD_AUDIO the permission is requested and the method returns; the
                // user has to press start again once it is granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                    return;
                }
                // The languages picked on the screen are copied into the view model before start,
                // so start uses the current choice.
                activity.viewModel.langIn = activity.langIn;
                activity.viewModel.langOut = activity.langOut;
                activity.viewModel.start(activity.tag);
                return;
            case 4:
                activity.viewModel.stop();
                return;
            case 5:
                activity.viewModel.setAutoPlay(!activity.viewModel.autoPlay);
                return;
            default:
                // Reached for kind 1, for -1 and for any other kind without a case.
                activity.startActivity(new Intent(activity, CallTransInfoListActivity.class));
        }
    }

    /** The conversation in a window over other apps; without the overlay permission the user is asked to grant it. */
    private void openFloatWindow() {
        if (Settings.canDrawOverlays(activity)) {
            activity.startService(new Intent(activity, CallTransFloatWindowService.class));
            return;
        }
        // While the permission dialog is already showing, a second press does nothing.
        if (activity.windowHelper.isAdded()) {
            return;
        }
        // The dialog's text, cancel button and listener are set before show so the dialog has them
        // when it appears.
        activity.windowHelper.title = activity.getString(R.string.tip);
        activity.windowHelper.message = activity.getString(R.string.ysai_overlay_permission_tip_g7);
        activity.windowHelper.showCancel = true;
        activity.windowHelper.listener = new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The "package:" URI opens the overlay setting for this app only; once it is
                // granted, a later press starts the floating window service.
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            }

            @Override
            public void onCancel() {
            }
        };
        activity.windowHelper.show(activity.getSupportFragmentManager(), activity.tag);
    }
}
