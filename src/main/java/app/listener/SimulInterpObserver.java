/*
 * Observes the simultaneous-interpretation screen's LiveData. Mode 0 gets the list of results, and
 * mode 1 gets an ErrorMsg shown as a toast. Any other mode gets the elapsed recording time as a
 * Long, which StringUtils.formatDuration turns into tvRecordTime's text. Each instance must
 * observe the LiveData matching its mode, since onChanged casts without checking.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.SimulInterpActivity;
import binding.SimulInterpBinding;
import app.util.StringUtils;

import java.util.List;

public final class SimulInterpObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpObserver(SimulInterpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void onChanged(Object t) {
        switch (mode) {
            case 0:
                List data = (List) t;

                // A null or empty list hides the list as INVISIBLE, keeping its layout space, and
                // shows the tip. Otherwise the list is shown and the tip removed from layout.
                if (data != null && !data.isEmpty()) {
                    ((SimulInterpBinding) activity.binding).rvContent.setVisibility(View.VISIBLE);
                    ((SimulInterpBinding) activity.binding).tvTip.setVisibility(View.GONE);
                }else {
                    ((SimulInterpBinding) activity.binding).rvContent.setVisibility(View.INVISIBLE);
                    ((SimulInterpBinding) activity.binding).tvTip.setVisibility(View.VISIBLE);
                }
                // The value is passed to the adapter in every case, null and empty included.
                activity.adapter.submitList(data);

                // 滚动到列表末尾
                if (data != null) {
                    // Scrolling is skipped when the list is null.
                    int lastItemPosition = data.size();
                    ((SimulInterpBinding) activity.binding).rvContent.smoothScrollToPosition(lastItemPosition);
                }
                break;
            case 1:
                ErrorMsg error = (ErrorMsg) t;
                com.bumptech.glide.c_2.showToast(activity, error.toString());
                break;
            default:
                Long time = (Long) t;
                ((SimulInterpBinding) activity.binding).tvRecordTime.setText(StringUtils.formatDuration(time.longValue()));
                break;
        }
    }
}
