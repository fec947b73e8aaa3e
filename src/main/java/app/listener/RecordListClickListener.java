/*
 * Handles clicks on the recording list screen. Type 0 closes the screen, type 1 opens a language
 * dialog for a local summary, and any other type opens one for a realtime summary. Each summary
 * branch first records its own count event when tracker.b is true.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.manager.s_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.RecordListActivity;

import java.util.HashMap;

import app.analytics.AnalyticsConfig;
import app.audio.SettingsProvider;
import app.config.AppConstants;
import app.language.LanguageUtil;

public final class RecordListClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button gets its own instance with its own type.
     */
    public final int type;
    public final RecordListActivity activity;

    public RecordListClickListener(RecordListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        s_2 tracker = AnalyticsConfig.tracker;
        switch (type) {
            case 0: {
                activity.finish();
                break;
            }

            case 1: {
                if (tracker.b) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("count", 1);
                    MobclickAgent.onEventObject((Context) tracker.d, "recording_summary_use_local", map);
                }

                // The language mode picks the dialog's languages: MODE_ONE gives LANG_TWO,
                // MODE_TWO gives LANG_THREE, and anything else gives LANG_ONE. The choice goes to
                // LanguageSelectListener kind 2, while realtime uses kind 3.
                int languageMode = SettingsProvider.settings.langIndex;

                RecordListActivity recordListActivity = activity;
                recordListActivity.showLanguageDialog(
                        languageMode == AppConstants.MODE_ONE ? LanguageUtil.LANG_TWO
                                : languageMode == AppConstants.MODE_TWO ? LanguageUtil.LANG_THREE : LanguageUtil.LANG_ONE,
                        new LanguageSelectListener(recordListActivity, 2));
                break;
            }

            default: {
                if (tracker.b) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("count", 1);
                    MobclickAgent.onEventObject((Context) tracker.d, "recording_summary_use_realtime", map);
                }

                // The realtime list comes from LanguageUtil.currentLanguages() at click time
                // instead of from the langIndex mapping.
                activity.showLanguageDialog(LanguageUtil.currentLanguages(), new LanguageSelectListener(activity, 3));
                break;
            }
        }
    }
}
