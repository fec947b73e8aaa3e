/*
 * Receives two kinds of results for the feedback screen: a pick from the feedback-type list, which
 * sets the shown label and stores the picked position as feedbackType, and the outcome of the
 * submit request, after which it closes typeDialog if it is showing and shows the matching tip.
 */
package app.ui.listener2;

import app.dialog.ResultListener;
import app.viewmodel.ResultCallback2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.FeedbackActivity;

public final class FeedbackCallback implements ResultCallback2, ResultListener {

    public final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int position, String value) {
        activity.binding.tvFeedbackType.setText(value);
        activity.feedbackType = position;
    }

    @Override
    public void onSuccess(Object response) {
        // typeDialog is opened by the submit tap before the request starts; the isAdded check
        // skips dismissal when it is already closed.
        if (activity.typeDialog.isAdded()) {
            activity.typeDialog.dismissInternal(false, false);
        }
        activity.showTip(activity.getString(R.string.feedback_success), true);
    }

    @Override
    public void onFail() {
        if (activity.typeDialog.isAdded()) {
            activity.typeDialog.dismissInternal(false, false);
        }
        activity.showTip(activity.getString(R.string.feedback_fail), true);
    }
}
