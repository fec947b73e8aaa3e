package com.jieli.bluetooth.impl.callback;

import android.content.SharedPreferences;
import android.widget.PopupWindow;

import adapters.LanguageAdapter;

import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.CallTranslationActivity;

import language.LanguageUtils;
import prefs.PrefsHolder;

/**
 * The app's own click handler for a language in a translation screen's language popup (it only
 * shares the package name with the Bluetooth library). Built as new m_2(activity, popupWindow,
 * type, kind); kind 5 is the call translation screen, where type 1 picks the language heard and any
 * other type the language spoken.
 */
public final class m_2 implements LanguageAdapter.OnLanguageClickListener {
    public final Object owner;
    public final PopupWindow window;
    public final int type;
    public final int kind;

    public m_2(Object owner, PopupWindow window, int type, int kind) {
        this.owner = owner;
        this.window = window;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void onLanguageClick(LanguageListItem item) {
        CallTranslationActivity activity = (CallTranslationActivity) owner;
        window.dismiss();
        String lang = item.getLang();
        if (type == 1) {
            activity.langIn = lang;
            activity.binding.tvLanguageIn.setText(LanguageUtils.getName(activity, lang));
            activity.viewModel.langIn = lang;
        } else {
            activity.langOut = lang;
            activity.binding.tvLanguageOut.setText(LanguageUtils.getName(activity, lang));
            activity.viewModel.langOut = lang;
        }
        // Both codes are stored on each pick, under the keys initViewModel reads them from.
        ((SharedPreferences) PrefsHolder.getInstance().prefs).edit()
                .putString("cat_lang_in", activity.langIn)
                .putString("cat_lang_out", activity.langOut)
                .apply();
    }
}
