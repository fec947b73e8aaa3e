/*
 * Handles clicks on the text-translation screen, with mode choosing the control. Mode 0 closes the
 * screen, and mode 1 clears input and output. Mode 2 translates the input through the view model's
 * TranslateModel and sends a usage event. Mode 3 copies the output to the clipboard. Mode 4 swaps
 * source and target languages along with the two texts and saves the new pair. Mode 5 opens the
 * language popup for the source side, and any other mode opens it for the target side. The
 * languages live in activity.langIn and activity.langOut.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.yinpage.R;
import app.ai.TranslateModel;
import app.analytics.AnalyticsConfig;
import bindings.MachineTranslationBinding;
import app.language.LangSide;
import app.language.LanguageUtil;
import app.session.AppSession;
import app.viewmodel.AudioViewModel;

import java.util.HashMap;

public final class MachineTranslationClickListener implements View.OnClickListener {
    public final int mode;
    public final MachineTranslationActivity activity;

    public MachineTranslationClickListener(MachineTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                ((MachineTranslationBinding) activity.binding).etInputText.setText("");
                ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                break;
            case 2:
                ((MachineTranslationBinding) activity.binding).etInputText.clearFocus();
                // Focus has just been cleared from the input field, then its text is read for
                // translation.
                String text = ((MachineTranslationBinding) activity.binding).etInputText.getText().toString();
                // Empty input only shows a tip; no translation and no usage event follow.
                if (AppSession.isEmpty(text)) {
                    com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.please_input_text_tip));
                } else {
                    AudioViewModel model = activity.translationViewModel;
                    String tag = activity.tag;
                    String langIn = activity.langIn;
                    String langOut = activity.langOut;
                    TranslateModel translateModel = model.translateModel;
                    // Both translateModel.mode branches do the same work: look up each language
                    // code in the language list and pass each item's getItsLang value to
                    // translate.
                    switch (translateModel.mode) {
                        case 0: {
                            LanguageListItem inItem = LanguageUtil.findLanguage(langIn, LanguageUtil.getLanguageList());
                            LanguageListItem outItem = LanguageUtil.findLanguage(langOut, LanguageUtil.getLanguageList());
                            // If either code is missing from the list, translate is skipped
                            // silently, yet the usage event below is still sent.
                            if (inItem != null && outItem != null) {
                                translateModel.translate(tag, inItem.getItsLang(), outItem.getItsLang(), text, null);
                            }
                            break;
                        }
                        default: {
                            LanguageListItem inItem = LanguageUtil.findLanguage(langIn, LanguageUtil.getLanguageList());
                            LanguageListItem outItem = LanguageUtil.findLanguage(langOut, LanguageUtil.getLanguageList());
                            if (inItem != null && outItem != null) {
                                translateModel.translate(tag, inItem.getItsLang(), outItem.getItsLang(), text, null);
                            }
                            break;
                        }
                    }
                    // 翻译按钮统计
                    com.bumptech.glide.manager.s_2 tracker = AnalyticsConfig.tracker;
                    if (tracker.b) {
                        HashMap<String, Object> translationEventMap = new HashMap<>();
                        translationEventMap.put("count", 1);
                        MobclickAgent.onEventObject((Context) tracker.d,
                                "text_translation_use", translationEventMap);
                    }
                }
                break;
            case 3:
                CharSequence output = ((MachineTranslationBinding) activity.binding).tvOutput.getText();
                // Empty output shows a tip instead of copying, so the clipboard keeps its previous
                // content.
                if (!AppSession.isEmpty(output.toString())) {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("", output);
                    cmb.setPrimaryClip(mClipData);
                    com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.text_copy_tip));
                } else {
                    com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.please_input_text));
                }
                break;
            case 4:
                // Swaps through temp: with langIn "en" and langOut "zh", afterwards langIn is "zh"
                // and langOut is "en".
                String temp = activity.langIn;
                activity.langIn = activity.langOut;
                activity.langOut = temp;

                ((MachineTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageUtil.getLanguageName(activity, activity.langIn));
                ((MachineTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageUtil.getLanguageName(activity, activity.langOut));

                // Both texts are read before either is written, so input and output trade places
                // just as the languages did.
                String inputText = ((MachineTranslationBinding) activity.binding).etInputText.getText().toString();
                String outputText = ((MachineTranslationBinding) activity.binding).tvOutput.getText().toString();
                ((MachineTranslationBinding) activity.binding).etInputText.setText(outputText);
                ((MachineTranslationBinding) activity.binding).tvOutput.setText(inputText);

                // 持久化语言
                PrefsHelper.getInstance().putString2("mt_lang_in", activity.langIn);
                // Both keys get the values after the swap, so the stored pair matches the labels
                // just shown.
                PrefsHelper.getInstance().putString2("mt_lang_out", activity.langOut);

                break;
            case 5:
                // The clicked view v is passed along with the side: mode 5 uses SRC, the default
                // branch uses OUT.
                activity.showLanguagePopup(v, LangSide.SRC);
                break;
            default:
                activity.showLanguagePopup(v, LangSide.OUT);
                break;
        }
    }
}
