package handler;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;

/**
 * Observers of the call translation screens, by kind: 12 shows a message of the call translation
 * (toastData), 11 hears the end of a call summary (CallTransSummaryActivity).
 */
public final class ActivityCallback implements Observer {
    public final int kind;
    public final Object activity;

    public ActivityCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 12) {
            CallTranslationActivity screen = (CallTranslationActivity) activity;
            if (value != null && !String.valueOf(value).isEmpty()) {
                Toast.makeText(screen, String.valueOf(value), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Kind 11: the summary request ended; a failure is shown in the error tip.
        CallTransSummaryActivity screen = (CallTransSummaryActivity) activity;
        if (value == null) {
            CallTransSummaryActivity.showErrorDialog(screen, screen.getString(com.selviro.yinpage.R.string.ai_summary_failed_g7));
        }
    }
}
