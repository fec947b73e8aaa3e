/*
 * Runs one action on a screen, chosen by actionId, and casts the stored BaseActivity to the screen
 * type that action expects, so an id paired with a different activity throws a ClassCastException.
 * Id 0 hands a CallbackDispatcher to the home screen. Id 1 starts or stops speech recognition on
 * the free-talk screen. Id 2 clears the log list, id 3 checks the device license before opening
 * the device list, and every other id flips the stored play type on the voice-translation screen.
 */
package app.listener;

import app.callbacks.CallbackDispatcher;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import app.config.AppConstants;
import app.audio.AsrEngine;
import app.audio.AuthManager;
import app.audio.AuthManagerHolder;
import app.audio.TtsManagerHolder;
import app.common.ActionTask;
import app.common.Logger;

public final class ActivityAction extends ActionTask {
    public final BaseActivity activity;
    public final int actionId;
    public ActivityAction(BaseActivity baseActivity, int type) {
        this.actionId=type;
        this.activity = baseActivity;
    }

    @Override
    public void perform() {
		switch (this.actionId) {
			case 0:
				((AIHomeActivity)this.activity).performAction(new CallbackDispatcher(9, this));
				return;
		
			case 1:
				FreeTalkActivity freeTalkActivity = (FreeTalkActivity)this.activity;
				// When the view model reports no recording, this branch starts recognition and
				// returns; otherwise the engine and the transcriber are both stopped below.
				if (!freeTalkActivity.viewModel.isRecording()) {
					// The loading dialog is queued on the UI thread only when it is not already
					// added, and its 10000 ms timeout is set before the FreeTalkRunnable is
					// posted.
					if (!freeTalkActivity.loadingDialog.isAdded()) {
						freeTalkActivity.loadingDialog.timeout=10000L;
						freeTalkActivity.runOnUiThread(new FreeTalkRunnable(freeTalkActivity,3));
					}
					// Text-to-speech playback is stopped before the recorder starts.
					TtsManagerHolder.ttsManager.stop(null);
                    Logger.debug(freeTalkActivity.tag, "startASR");
					AsrEngine.instance.startRecording();
					// The transcriber starts with role A's name and the activity's current source
					// and target languages.
					freeTalkActivity.viewModel.transcriber.start(com.selviro.ai.constant.Role.A.name(), freeTalkActivity.sourceLanguage, true, freeTalkActivity.targetLanguage);
					return;
				}
				Logger.debug(freeTalkActivity.tag, "stopASR");
				AsrEngine.instance.stopRecording();
				freeTalkActivity.viewModel.transcriber.stop();
				return;
		
			case 2:
				LogFileActivity logFileActivity = (LogFileActivity)this.activity;
				// Deletes every listed log file that still exists, then reloads the list. Paths
				// for which AppSession.isBlank holds are skipped.
				java.util.Iterator it = logFileActivity.logAdapter.getCurrentList().iterator();
				while (it.hasNext()) {
					String filePath = ((java.io.File)it.next()).getPath();
					if (!app.session.AppSession.isBlank(filePath)) {
						java.io.File file = new java.io.File(filePath);
						if (!file.exists()) 
							continue;
						file.delete();
					}
				}
				logFileActivity.initData();
				return;
		
			case 3:
				AuthManager authManager = AuthManagerHolder.instance;
				// When no cached license loads, a license request goes out with an ActionCallback
				// of id 13, and the device list is not opened from here.
				if (!authManager.loadCachedLicense()) {
					authManager.requestDeviceLicense(new ActionCallback(13, this));
					return;
				}
				app.navigation.ActivityNavigator.start((UserInfoActivity)this.activity, AuthDeviceListActivity.class);
				return;
		
			default:
				// If "vt_play_type" equals DEFAULT_PLAY_TYPE, it becomes ALTERNATE_PLAY_TYPE; any
				// other stored value is reset to the default. A missing key reads as the default,
				// so the first toggle writes the alternate value.
				if (PrefsHelper.getInstance().getInt2("vt_play_type", AppConstants.DEFAULT_PLAY_TYPE) == AppConstants.DEFAULT_PLAY_TYPE) {
					PrefsHelper.getInstance().putInt2("vt_play_type", AppConstants.ALTERNATE_PLAY_TYPE);
				} else {
					PrefsHelper.getInstance().putInt2("vt_play_type", AppConstants.DEFAULT_PLAY_TYPE);
				}
				VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity)this.activity;
				// The icon is refreshed only after the new value is written, so it shows the
				// updated type.
				voiceTranslationActivity.updatePlayTypeIcon();
				return;
	
		}
	}
}
