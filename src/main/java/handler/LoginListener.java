/*
 * Shows the record-card home's user avatar. run hands the work to the UI thread, which takes the
 * current user's icon URL and loads it with Glide, or falls back to the bundled default avatar.
 */
package handler;

import androidx.emoji2.text.w_2;

import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.yinpage.R;

/** Kind 1: the AI user logged in or out; the record-card home shows the avatar of the user now. */
public final class LoginListener implements Runnable {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public LoginListener(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            // The task can run after the screen is gone, so a missing binding or a destroyed
            // activity ends it with no view change.
            if (activity.binding == null || activity.isDestroyed()) {
                return;
            }
            UserInfo userInfo = w_2.a.x() ? w_2.a.m() : null;
            // A missing user, a null icon URL and an empty one all show the bundled avatar, so
            // Glide is only given a non-empty URL.
            if (userInfo == null || userInfo.getIconUrl() == null || userInfo.getIconUrl().isEmpty()) {
                activity.binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            } else {
                com.bumptech.glide.Glide.with(activity).load(userInfo.getIconUrl()).into(activity.binding.ivUserAvatar);
            }
        });
    }
}
