package com.google.android.material.datepicker;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import com.selviro.ai.ui.CardRecordActivity;

/**
 * Close buttons of the AI screens, chosen by kind (the app's own class; the shrinker placed it in
 * this package). 25 ends the floating call-translation window (its service), 28 leaves the card
 * recorder (asking first while a recording is running), 27 and 29 close their screen.
 */
public final class r_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public r_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 25:
                ((Service) target).stopSelf();
                break;
            case 28: {
                CardRecordActivity activity = (CardRecordActivity) target;
                if (activity.viewModel != null && activity.viewModel.recordSession != null
                        && activity.viewModel.recordSession.getDuration() > 0) {
                    activity.showTipDialog();
                } else {
                    activity.finish();
                }
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
