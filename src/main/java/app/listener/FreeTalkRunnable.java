package app.listener;

import com.selviro.ai.ui.FreeTalkActivity;

/**
 * UI step of the free-talk screen, run on its UI thread: kind 3 shows the loading dialog (it ends
 * itself after its timeout), any other kind takes it down.
 */
public final class FreeTalkRunnable implements Runnable {
    public final FreeTalkActivity activity;
    public final int kind;

    public FreeTalkRunnable(FreeTalkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            if (!activity.loadingDialog.isAdded()) {
                activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        } else if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.dismiss();
        }
    }
}
