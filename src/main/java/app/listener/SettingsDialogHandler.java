package app.listener;

import com.selviro.ai.ui.SettingsActivity;
import app.assistant.dialog.DialogCallback;

/**
 * Holds the settings activity and the mode given by whoever creates it.
 */
public final class SettingsDialogHandler implements DialogCallback {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsDialogHandler(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
