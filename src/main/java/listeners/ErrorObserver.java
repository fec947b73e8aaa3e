/*
 * Observes the call translation's recording state and mirrors it both onto the activity's
 * recordState field and onto its views.
 */
package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.yinpage.R;

/** The call translation's recording state: 0 at rest (start button), 1 translating (list and end button). */
public final class ErrorObserver implements Observer {
    public final CallTranslationActivity activity;

    public ErrorObserver(CallTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // A null value counts as 0, the resting state; any non-zero value takes the translating
        // layout.
        int state = value == null ? 0 : (Integer) value;
        activity.recordState = state;
        if (state == 0) {
            // State 0 leaves the whole reset to resetRecordUi and skips the translating layout
            // below.
            CallTranslationActivity.resetRecordUi(activity);
            return;
        }
        activity.binding.ivRecordStart.setVisibility(View.INVISIBLE);
        activity.binding.lavRecordEnd.setVisibility(View.VISIBLE);
        activity.binding.lavRecordEnd.playAnimation();
        activity.binding.llRecordReady.setVisibility(View.INVISIBLE);
        activity.binding.rvContent.setVisibility(View.VISIBLE);
        activity.binding.tvRecordMsg.setText(R.string.ysai_call_translating_g7);
    }
}
