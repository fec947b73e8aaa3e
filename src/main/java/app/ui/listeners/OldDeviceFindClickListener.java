package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.ui.OldDeviceFindActivity;

/**
 * The screen's click listener under the name the screen uses; app.ui.listener2.OldDeviceFindClickListener does the work.
 */
public final class OldDeviceFindClickListener implements View.OnClickListener {
    private final app.ui.listener2.OldDeviceFindClickListener target;

    public OldDeviceFindClickListener(OldDeviceFindActivity activity, int kind) {
        this.target = new app.ui.listener2.OldDeviceFindClickListener(activity, kind);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
