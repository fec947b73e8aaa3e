/*
 * Runs one of three actions on the home activity, picked by type: 0 sets the tip and
 * traditional-mode views' visibility from the shared settings, 1 refreshes the home content, and
 * any other value loads it.
 */
package app.listener;

import android.view.View;

import ab.AIHomeBinding;
import app.audio.AppSettings;
import app.audio.SettingsProvider;
import com.selviro.ai.ui.AIHomeActivity;

public final class AIHomeRunnable implements Runnable {
    public final int type;
    public final AIHomeActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AIHomeActivity aIHomeActivity = this.activity;
                int i = AIHomeActivity.REQUEST_CODE;
                View tipView = ((AIHomeBinding) aIHomeActivity.binding).tipView;
                AppSettings settings = SettingsProvider.settings;
                // The tip shows only when traditional mode is off and this is the first launch:
                // useTraditional false with firstLaunch true gives 0 (VISIBLE), any other
                // combination gives 8 (GONE).
                tipView.setVisibility((settings.useTraditional || !settings.firstLaunch) ? 8 : 0);
                ((AIHomeBinding) aIHomeActivity.binding).traditionalView.setVisibility(settings.useTraditional ? 8 : 0);
                return;
            case 1:
                AIHomeActivity aIHomeActivity2 = this.activity;
                int i2 = AIHomeActivity.REQUEST_CODE;
                aIHomeActivity2.refreshHome();
                return;
            // Any type other than 0 or 1 lands here, so no value is rejected.
            default:
                AIHomeActivity aIHomeActivity3 = this.activity;
                int i3 = AIHomeActivity.REQUEST_CODE;
                aIHomeActivity3.loadHome();
                return;
        }
    }

    public AIHomeRunnable(AIHomeActivity aIHomeActivity, int i) {
        this.type = i;
        this.activity = aIHomeActivity;
    }
}
