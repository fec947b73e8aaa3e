/*
 * Dispatches by the kind fixed at construction, so one class serves five buttons. Any kind above 3
 * falls through to the saved-session list.
 */
package helper;

import android.content.Intent;
import android.view.View;

import app.language.LangSide;
import app.language.LanguageUtil;
import app.listener.DeviceModel;

import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;

/**
 * Buttons of the simultaneous interpretation screen, chosen by kind: 0 back (asks first while
 * recording), 1 swaps the two languages and saves them, 2 and 3 open the language list of the
 * source and the target side, 4 opens the saved sessions.
 */
public final class SimulInterpClickListener implements View.OnClickListener {
    public final SimulInterpActivity activity;
    public final int kind;

    public SimulInterpClickListener(SimulInterpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // A missing view model counts as not recording, so back then finishes the screen
                // at once.
                if (activity.viewModel != null && activity.viewModel.recorder.recording) {
                    activity.showTipDialog();
                } else {
                    activity.finish();
                }
                break;
            case 1: {
                // The two language codes are swapped through a temporary. Both are stored under
                // si_lang_in and si_lang_out and both labels are reloaded, so a source en with
                // target zh becomes source zh with target en.
                String temp = activity.srcLang;
                activity.srcLang = activity.outLang;
                activity.outLang = temp;
                DeviceModel.getInstance().putString2("si_lang_in", activity.srcLang);
                DeviceModel.getInstance().putString2("si_lang_out", activity.outLang);
                activity.binding.tvLanguageIn.setText(LanguageUtil.getLanguageName(activity, activity.srcLang));
                activity.binding.tvLanguageOut.setText(LanguageUtil.getLanguageName(activity, activity.outLang));
                break;
            }
            case 2:
                // The tapped view anchors the popup, and the LangSide value tells which side the
                // chosen language replaces.
                activity.showLanguagePopup(v, LangSide.SRC);
                break;
            case 3:
                activity.showLanguagePopup(v, LangSide.OUT);
                break;
            default:
                activity.startActivity(new Intent(activity, SimulInterpListActivity.class));
                break;
        }
    }
}
