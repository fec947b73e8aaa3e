/*
 * Handles clicks on the voice-translation controls, one control per mode. Mode 0 closes the
 * screen, 1 swaps the languages, 2 and 3 open the language popup for the source or output side,
 * and any other mode asks before deleting.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.yinpage.R;
import ab.VoiceTranslationBinding;
import app.assistant.dialog.ConfirmDialogFragment;
import app.language.LangSide;
import app.language.LanguageUtil;

public final class VoiceTranslationClickListener implements View.OnClickListener{
    public final VoiceTranslationActivity activity;
    public final int mode;

    public VoiceTranslationClickListener(VoiceTranslationActivity voiceTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = voiceTranslationActivity;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // Swapping source A and target B gives source B and target A. Both values are
                // saved under "vt_lang_in" and "vt_lang_out", and the labels show their names from
                // LanguageUtil.
                String temp = this.activity.sourceLang;
                this.activity.sourceLang = this.activity.targetLang;
                this.activity.targetLang = temp;
                PrefsHelper.getInstance().putString2("vt_lang_in", this.activity.sourceLang);
                PrefsHelper.getInstance().putString2("vt_lang_out", this.activity.targetLang);
                ((VoiceTranslationBinding)this.activity.binding).tvLanguageIn.setText(LanguageUtil.getLanguageName(this.activity, this.activity.sourceLang));
                ((VoiceTranslationBinding)this.activity.binding).tvLanguageOut.setText(LanguageUtil.getLanguageName(this.activity, this.activity.targetLang));
                return;
            case 2:
                this.activity.showLanguagePopup(v, LangSide.SRC);
                return;
            case 3:
                this.activity.showLanguagePopup(v, LangSide.OUT);
                return;
            default:
                ConfirmDialogFragment confirmDialogFragment = this.activity.resultHolder;
                // The confirm dialog instance is reused. While it is added, a click does nothing,
                // so it is never shown twice; otherwise its title, message and ActionCallback with
                // id 15 are set before showing.
                if (!confirmDialogFragment.isAdded()) {
                    confirmDialogFragment.title = this.activity.getString(R.string.tip);
                    confirmDialogFragment.message = this.activity.getString(R.string.delete_confirm_tip);
                    confirmDialogFragment.callback = new ActionCallback(15,this.activity);
                    confirmDialogFragment.show(this.activity.getSupportFragmentManager(), this.activity.tag);
                    return;
                }
                return;
        }
    }
}
