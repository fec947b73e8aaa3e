/*
 * Observes four kinds of LiveData values for the recording screen, with the mode saying which: the
 * record list, elapsed duration, sound level or an error message. Each branch casts the value to
 * its expected type and updates the matching views.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.yinpage.R;
import androidx.lifecycle.Observer;
import app.common.Logger;
import app.util.StringUtils;

import java.util.List;

public final class RecordActivityObserver implements Observer {
    public final int mode;
    public final RecordActivity activity;

    public RecordActivityObserver(RecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                List values = (List) value;
                // A null or empty list hides the list and shows the empty-state layout. INVISIBLE
                // keeps the hidden view's space in the layout.
                if (values != null && !values.isEmpty()) {
                    activity.binding.rvContent.setVisibility(View.VISIBLE);
                    activity.binding.llNoRecord.setVisibility(View.INVISIBLE);
                } else {
                    activity.binding.rvContent.setVisibility(View.INVISIBLE);
                    activity.binding.llNoRecord.setVisibility(View.VISIBLE);
                }
                activity.adapter.submitList(values);
                if (values != null) {
                    // Scrolls toward the end of the list after each update. A null list skips the
                    // scroll.
                    activity.binding.rvContent.smoothScrollToPosition(values.size());
                }
                break;
            }
            case 1: {
                Long values = (Long) value;
                String s = "duration:" + values;
                Logger.debug(activity.tag, s);
                activity.binding.tvRecordTime.setText(StringUtils.formatDuration(values));
                break;
            }
            case 2: {
                Double v = (Double) value;
                // While the recorder is paused, the lowest level image is shown whatever the
                // value, and the method returns.
                if (activity.viewModel.recorder.paused) {
                    activity.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    return;
                }
                // Levels step every 10 from 50: below 50 shows level 0, 50 to under 60 level 1, 60
                // to under 70 level 2, and 70 or more level 3. For example, 65.2 shows level 2.
                if (v < 50) {
                    activity.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (v < 60) {
                    activity.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (v < 70) {
                    activity.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    activity.binding.ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                break;
            }
            default: {
                // Any other mode treats the value as an ErrorMsg and passes its text, with the
                // activity, to the helper.
                ErrorMsg msg = (ErrorMsg) value;
                com.bumptech.glide.c_2.showToast(activity, msg.toString());
                break;
            }
        }
    }
}
