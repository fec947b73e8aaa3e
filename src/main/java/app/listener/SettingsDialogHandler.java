/*
 * Applies a choice made in a settings picker to the screen's label, the shared
 * SettingsProvider.settings object and, in two modes, the store from MultiCallback.getStore.
 * Matching is by text against localized string resources, so the picker must display those same
 * strings. Option pickers reach the same logic through onOptionSelected.
 */
package app.listener;

import com.selviro.ai.ui.SettingsActivity;
import com.selviro.yinpage.R;
import app.assistant.dialog.DialogCallback;
import app.audio.SettingsProvider;
import translate.ServerConfig;
import translation.SettingsBinding;

public final class SettingsDialogHandler implements DialogCallback, dialog.OptionSelectListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsDialogHandler(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The picked text is matched against the same strings the pickers show: mode 0 the broadcast
     * route (0 follow system, 1 speaker, 2 earphone, "broadcast_preference"), mode 1 the speech
     * speed (30/50/70, "tts_voice_speed"), any other mode the server type (then re-checked by
     * SettingsRunnable 0). Text that matches none changes nothing.
     */
    @Override
    public void onItemSelected(int position, Object item) {
        // String.valueOf turns a null item into the text "null", which matches none of the labels.
        String picked = String.valueOf(item);
        SettingsBinding binding = (SettingsBinding) activity.binding;
        switch (mode) {
            case 0: {
                int[] names = {R.string.follow_system, R.string.speaker, R.string.earphone};
                // The array order defines the stored codes, so reordering names would change what
                // earlier saved values mean. For example, the earphone label at index 2 is saved
                // as 2.
                for (int code = 0; code < names.length; code++) {
                    if (picked.equals(activity.getString(names[code]))) {
                        binding.broadcastText.setText(names[code]);
                        SettingsProvider.settings.broadcastPreference = code;
                        MultiCallback.getStore().putInt("broadcast_preference", code);
                        // Returning on the first match ends the scan. If two labels rendered the
                        // same, only the earlier code could ever be chosen.
                        return;
                    }
                }
                return;
            }
            case 1: {
                int[] names = {R.string.slow, R.string.normal, R.string.fast};
                // speeds must stay parallel to names, same length and order; index 1 (normal) maps
                // to 50.
                int[] speeds = {30, 50, 70};
                for (int i = 0; i < names.length; i++) {
                    if (picked.equals(activity.getString(names[i]))) {
                        SettingsProvider.settings.ttsVoiceSpeed = speeds[i];
                        MultiCallback.getStore().putInt("tts_voice_speed", speeds[i]);
                        binding.voiceSpeedText.setText(activity.getString(names[i]));
                        return;
                    }
                }
                return;
            }
            default: {
                if (picked.equals(activity.getString(R.string.ai_auto))) {
                    binding.serverTypeText.setText(R.string.ai_auto);
                    SettingsProvider.settings.setServerType(0);
                } else if (picked.equals(activity.getString(R.string.server_type_china))) {
                    binding.serverTypeText.setText(R.string.server_type_china);
                    SettingsProvider.settings.setServerType(ServerConfig.CHINA);
                } else if (picked.equals(activity.getString(R.string.server_type_other))) {
                    binding.serverTypeText.setText(R.string.server_type_other);
                    SettingsProvider.settings.setServerType(ServerConfig.OTHER);
                }
                // Started for every selection in this mode, even when no label matched. Kind 0
                // resets the SDK off the UI thread and posts its dialog steps back to it.
                new Thread(new SettingsRunnable(activity, 0)).start();
            }
        }
    }

    /** The option picker's answer (ActionClickListener kind 12): handled like onItemSelected. */
    @Override
    public void onOptionSelected(int index, String text) {
        onItemSelected(index, text);
    }
}
