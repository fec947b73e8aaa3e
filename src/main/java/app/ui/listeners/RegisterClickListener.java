package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.ui.RegisterActivity;

/**
 * The screen's click listener under the name the screen uses; app.ui.listener2.RegisterClickListener does the work.
 */
public final class RegisterClickListener implements View.OnClickListener {
    private final app.ui.listener2.RegisterClickListener target;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.target = new app.ui.listener2.RegisterClickListener(activity, kind);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
