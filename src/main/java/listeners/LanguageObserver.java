/*
 * Observes two of the call translation's live values, picking the branch by kind.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTranslationActivity;

import java.util.ArrayList;
import java.util.List;

/** Call translation screen: 0 shows the conversation (and its newest line), 1 the translation delay. */
public final class LanguageObserver implements Observer {
    public final CallTranslationActivity activity;
    public final int kind;

    public LanguageObserver(CallTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            // A fresh copy is submitted, so the adapter's diff sees a new list even when the
            // source list was changed in place.
            List list = new ArrayList((List) value);
            // Scrolling runs in the commit callback, after the diff is applied, so the last
            // position exists; an empty list skips it.
            activity.adapter.submitList(list, () -> {
                if (!list.isEmpty()) {
                    activity.binding.rvContent.scrollToPosition(list.size() - 1);
                }
            });
        } else {
            // Any other kind shows the value's string form, so a null value shows as the text
            // null.
            activity.binding.tvDelay.setText(String.valueOf(value));
        }
    }
}
