package androidx.appcompat.app;

import android.view.View;

import com.selviro.ai.ui.RecordSummaryActivity;

/**
 * The app's "original text" tab of the record summary (an app class the shrinker placed in this
 * package), kind 8.
 */
public final class b_2 implements View.OnClickListener {
    public final int kind;
    public final RecordSummaryActivity activity;

    public b_2(int kind, RecordSummaryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchTab(1);
    }
}
