package listeners;

import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.yinpage.R;

import dialog.ConfirmListener;

/** Kind 0: leaving the call translation while it runs: confirmed, the call is stopped (and saved) and the screen closes. */
public final class MoreActionListener implements ConfirmListener {
    public final CallTranslationActivity activity;
    public final int kind;

    public MoreActionListener(CallTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Asks whether to stop the running call translation and leave. */
    public void confirmExit() {
        if (activity.itemHelper.isAdded()) {
            return;
        }
        activity.itemHelper.title = activity.getString(R.string.tip);
        activity.itemHelper.message = activity.getString(R.string.record_tip);
        activity.itemHelper.showCancel = true;
        activity.itemHelper.listener = this;
        activity.itemHelper.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onConfirm() {
        activity.viewModel.stop();
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
