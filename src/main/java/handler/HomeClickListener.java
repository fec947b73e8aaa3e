/*
 * Has one listener per home tile, with kind choosing the tile. Kinds 0, 8, 9 and 13 act at once.
 * Every other kind first calls activity.checkEarphoneAndConnection, and a true result ends the
 * click. Otherwise it passes openPage, wrapped in a RunnableCallback, to
 * activity.handleDeviceEvent, so a page opens only if that callback is run. openPage maps the kind
 * to an activity. For kind 10 it instead builds a web address from a template.
 */
package handler;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.emoji2.text.w_2;

import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.WebActivity;

import app.audio.SettingsProvider;

/**
 * The tiles of the record-card home: 0 the earbuds (Bluetooth settings), 1 text, 2 conversation,
 * 3 voice translation, 4 simultaneous interpretation, 5 AI chat, 6 AI drawing, 7 free talk, 8 back,
 * 9 settings, 10 DeepSeek, 11 record summary, 12 call translation, 13 the user. A feature page
 * opens once the earbuds are connected and the device's licence is confirmed (handleDeviceEvent).
 */
public final class HomeClickListener implements View.OnClickListener {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public HomeClickListener(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // These four kinds need no connected device, so they skip the checks below.
        switch (kind) {
            case 0:
                activity.activityLauncher.launch(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                return;
            case 8:
                activity.finish();
                return;
            case 9:
                activity.activityLauncher.launch(new Intent(activity, SettingsActivity.class));
                return;
            case 13:
                // UserInfoActivity opens when w_2.a.x() is true, LoginActivity otherwise.
                activity.activityLauncher.launch(new Intent(activity, w_2.a.x() ? UserInfoActivity.class : LoginActivity.class));
                return;
            default:
        }
        if (activity.checkEarphoneAndConnection()) {
            return;
        }
        // openPage is not called here; it is called only when handleDeviceEvent runs this
        // callback.
        activity.handleDeviceEvent(new RunnableCallback(this::openPage, 1));
    }

    private void openPage() {
        Class<?> page;
        switch (kind) {
            case 1:
                page = MachineTranslationActivity.class;
                break;
            case 2:
                page = ConvTranslationActivity.class;
                break;
            case 3:
                page = VoiceTranslationActivity.class;
                break;
            case 4:
                page = SimulInterpActivity.class;
                break;
            case 5:
                page = AIChatActivity.class;
                break;
            case 6:
                page = AIDrawActivity.class;
                break;
            case 7:
                page = FreeTalkActivity.class;
                break;
            case 10: {
                String template = SettingsProvider.settings.webUrlTemplate;
                // Without a template kind 10 opens nothing.
                if (template == null || template.isEmpty()) {
                    return;
                }
                // Logged in without a cached AI user sends no user id, as the profile screen does.
                com.selviro.ai.data.response.UserInfo user = w_2.a.m();
                String userId = w_2.a.x() && user != null ? String.valueOf(user.getUid()) : "";
                // Seconds, not milliseconds.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Hex of the Java hashCode of userId followed by time. For example, an empty
                // userId and time "10" hash to 49*31+48 = 1567, which gives "61f". A negative hash
                // gives eight hex digits.
                String sign = Integer.toHexString((userId + time).hashCode());
                // Language of the first configured locale, e.g. "en".
                String language = activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("title", "DeepSeek");
                // The template takes its arguments in this order: user id, time, sign, language.
                intent.putExtra("url", String.format(template, userId, time, sign, language));
                activity.activityLauncher.launch(intent);
                return;
            }
            case 11:
                page = RecordListActivity.class;
                break;
            // Kind 12 lands here, and so does any kind not named above.
            default:
                page = CallTranslationActivity.class;
        }
        activity.activityLauncher.launch(new Intent(activity, page));
    }
}
