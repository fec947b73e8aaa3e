package sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.galvozo.fota.TaskDispatcher;

/**
 * Drives a sheet to {@link #targetState}: each animation frame runs TaskDispatcher kind 9, which
 * moves the view a step and posts itself again until the drag helper stops.
 */
public final class SettleTracker {

    /** The sheet behaviour (a SideSheetBehavior). */
    public final Object behavior;

    public final View view;

    public int targetState;

    /** True while a settle step is posted. */
    public boolean runnablePosted;

    private final TaskDispatcher settleStep = new TaskDispatcher(9, this);

    public SettleTracker(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /** Keeps settling toward {@code state}, posting the next step unless one is already posted. */
    public void continueSettlingToState(int state) {
        targetState = state;
        if (view != null && !runnablePosted) {
            ViewCompat.postOnAnimation(view, settleStep);
            runnablePosted = true;
        }
    }
}
