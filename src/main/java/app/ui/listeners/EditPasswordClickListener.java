package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.ui.EditPasswordActivity;

/**
 * The screen's click listener under the name the screen uses; app.ui.listener2.EditPasswordClickListener does the work.
 */
public final class EditPasswordClickListener implements View.OnClickListener {
    private final app.ui.listener2.EditPasswordClickListener target;

    public EditPasswordClickListener(EditPasswordActivity activity, int kind) {
        this.target = new app.ui.listener2.EditPasswordClickListener(activity, kind);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
