package callback;

import android.content.Intent;
import android.view.View;

import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordListActivity;

/** Buttons of the card recorder's list, chosen by kind. Kind 2 starts a new recording. */
public final class ListItemClickListener implements View.OnClickListener {
    public final CardRecordListActivity activity;
    public final int kind;

    public ListItemClickListener(CardRecordListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            activity.startActivity(new Intent(activity, CardRecordActivity.class));
        }
    }
}
