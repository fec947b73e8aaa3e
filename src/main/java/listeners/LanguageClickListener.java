/*
 * Handles the call translation screen's back button and language buttons, checking the view
 * model's isRecording before each.
 */
package listeners;

import android.view.View;

import com.selviro.ai.ui.CallTranslationActivity;

/** Call translation screen: 0 back (asks first while translating), 1/2 the language pickers (in/out). */
public final class LanguageClickListener implements View.OnClickListener {
    public final CallTranslationActivity activity;
    public final int kind;

    public LanguageClickListener(CallTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity.viewModel.isRecording()) {
                    // While recording, back goes through actionListener's confirmation instead of
                    // closing the screen at once.
                    activity.actionListener.confirmExit();
                } else {
                    activity.finish();
                }
                return;
            default:
                // Language pickers are ignored during recording; otherwise kind tells the popup
                // which side it sets.
                if (activity.viewModel.isRecording()) {
                    return;
                }
                activity.showLanguagePopup(view, kind);
        }
    }
}
