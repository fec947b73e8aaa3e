package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.CardRecordActivity;

/**
 * Back-key handlers of the AI screens, chosen by kind (the app's own class; the shrinker placed
 * it in this package). Kind 1: the AI call asks before leaving a running chat. Kind 4: the card
 * recorder asks before dropping a take and closes at once when there is none. Other kinds close
 * the screen.
 */
public final class q0_2 extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public q0_2(Object target, int kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((AIChatCallActivity) target).showTipDialog();
                break;
            case 4: {
                CardRecordActivity activity = (CardRecordActivity) target;
                if (activity.viewModel != null && activity.viewModel.recordSession != null
                        && activity.viewModel.recordSession.getDuration() > 0) {
                    activity.showTipDialog();
                } else {
                    activity.finish();
                }
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
