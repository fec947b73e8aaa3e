package sdk;

import app.audio.AppSettings;
import app.audio.SettingsProvider;

/**
 * What the record-card AI home shows, taken from the FeatureAi settings (app.audio.AppSettings,
 * set by the FeatureAi setters before the home opens): back button (setShowHomeBack), user module
 * (enableUserModule), DeepSeek (setShowDeepSeek), record summary (setShowRecordSummary), free talk
 * (setShowFreeTalk), forced login (setForceLogin), earphone required (setForceUseEarphone), voice
 * wake-up tip (the voice wake-up switch).
 */
public final class AiConfig {
    public boolean showBack;
    public boolean userEnabled;
    public boolean deepseekEnabled;
    public boolean recordSummaryEnabled;
    public boolean freeTalkEnabled;
    public boolean loginRequired;
    public boolean requireEarphone;
    public boolean voiceTipEnabled;
    /** The voice-assistant tip row is shown (the home clears it once the screen opened). */
    public boolean showVoiceTip;
    /** Whether the assistant is active right now. */
    public boolean active;
    /** The AI assistant dialog (AiAssistantDialog) instead of the plain voice assistant. */
    public boolean useAiDialog;

    public AiConfig() {
        refresh();
    }

    /** Reads the FeatureAi settings again. */
    public void refresh() {
        AppSettings settings = SettingsProvider.settings;
        showBack = settings.autoPlay;
        userEnabled = settings.offlineMode;
        deepseekEnabled = settings.firstLaunch;
        recordSummaryEnabled = settings.updateChecked;
        freeTalkEnabled = settings.showTips;
        loginRequired = settings.notifyEnabled;
        requireEarphone = settings.vibrateEnabled;
        voiceTipEnabled = settings.voiceWakeUp;
        useAiDialog = settings.useTraditional;
    }
}
