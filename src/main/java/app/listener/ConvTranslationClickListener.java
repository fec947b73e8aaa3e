/*
 * Routes clicks on the conversation translation screen by mode. Mode 0 leaves the screen, asking
 * first while a recording runs, and mode 1 swaps the input and output languages. Modes 2 and 3
 * open the language picker for the source or output side, and any other mode asks for confirmation
 * before deleting.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.yinpage.R;
import app.assistant.dialog.ConfirmDialogFragment;
import app.language.LanguageUtil;
import app.language.LangSide;

public final class ConvTranslationClickListener implements View.OnClickListener {
    public final int mode;
    public final ConvTranslationActivity activity;

    public ConvTranslationClickListener(ConvTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // Leaving during a recording goes through confirmExit instead of finishing
                // directly.
                if (activity.viewModel.session.isRecording()) {
                    activity.confirmExit();
                } else {
                    activity.finish();
                }
                break;
            }
            case 1: {
                // Swaps the two languages through a temporary. Both are then mirrored into the
                // selected fields and stored under ct_lang_in and ct_lang_out, so the stored and
                // displayed choices match.
                String tempIn = activity.langIn;
                activity.langIn = activity.langOut;
                activity.langOut = tempIn;
                activity.selectedLangIn = activity.langIn;
                activity.selectedLangOut = activity.langOut;
                PrefsHelper.getInstance().putString2("ct_lang_in", activity.langIn);
                PrefsHelper.getInstance().putString2("ct_lang_out", activity.langOut);
                // Each side is shown both as text and as a label, so all four views are refreshed
                // with display names after a swap.
                activity.binding.inLanguageText.setText(LanguageUtil.getDisplayName(activity, activity.langIn));
                activity.binding.outLanguageText.setText(LanguageUtil.getDisplayName(activity, activity.langOut));
                activity.binding.inLanguageLabel.setText(LanguageUtil.getDisplayName(activity, activity.langIn));
                activity.binding.outLanguageLabel.setText(LanguageUtil.getDisplayName(activity, activity.langOut));
                break;
            }
            case 2: {
                activity.showLanguagePopup(v, LangSide.SRC);
                break;
            }
            case 3: {
                activity.showLanguagePopup(v, LangSide.OUT);
                break;
            }
            default: {
                // The isAdded check keeps the dialog from being shown again while it is attached.
                // ActionCallback type 0 is set as the dialog's callback.
                ConfirmDialogFragment dialog = activity.deleteDialog;
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.tip);
                    dialog.message = activity.getString(R.string.delete_confirm_tip);
                    dialog.callback = new ActionCallback(0, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }
        }
    }
}
