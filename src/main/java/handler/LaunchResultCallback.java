package handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

/** Back from a screen the record-card home started: the home shows the device and settings again. */
public final class LaunchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AIHomeRecordCardActivity activity;

    public LaunchResultCallback(AIHomeRecordCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        new HomeRunnable(activity, 0).run();
    }
}
