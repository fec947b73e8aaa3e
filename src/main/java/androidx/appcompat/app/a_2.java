package androidx.appcompat.app;

import android.view.View;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

/**
 * The app's "original text" tab of the summary screens (an app class the shrinker placed in this
 * package), by kind: 7 call translation summary, 8 card record summary.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public a_2(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            ((CallTransSummaryActivity) activity).selectTab(0);
        } else {
            ((CardRecordSummaryActivity) activity).selectTab(0);
        }
    }
}
