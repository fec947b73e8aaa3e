package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.ai.ui.FeedbackActivity;

/**
 * Input watchers of the AI feedback screen, chosen by kind. Kind 0 (description) also shows how
 * many characters were typed; both kinds re-check whether the submit button may be enabled.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final FeedbackActivity activity;
    public final int kind;

    public TextChangeWatcher(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            activity.binding.tvDescCount.setText(String.valueOf(s.length()));
        }
        FeedbackActivity.updateSubmitState(activity);
    }
}
