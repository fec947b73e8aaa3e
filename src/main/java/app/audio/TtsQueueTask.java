/*
 * Runs one TTS request for TtsManager: kind 0 builds a TtsQueueItem, appends it to the manager's
 * pending queue and then calls playNext, while any other kind calls playTts at once without
 * queueing.
 */
package app.audio;

public final class TtsQueueTask implements Runnable {
    public final TtsManager ttsManager;
    public final String text;
    public final String utteranceId;
    public final String voice;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.ttsManager.getClass();
                // The user's read-aloud speed is read when the task runs, not when it was created.
                final TtsQueueItem task = new TtsQueueItem(SettingsProvider.settings.ttsVoiceSpeed, this.text, this.voice, this.utteranceId);
                this.ttsManager.pendingQueue.add(task);
                this.ttsManager.playNext();
                return;
            }
            default: {
                final TtsManager manager = this.ttsManager;
                manager.getClass();
                // playTts takes utteranceId before text and voice, unlike TtsQueueItem's text,
                // voice, utteranceId order; keep both calls aligned when editing.
                manager.playTts(SettingsProvider.settings.ttsVoiceSpeed, this.utteranceId, this.text, this.voice);
                return;
            }
        }
    }

    public TtsQueueTask(final TtsManager ttsManager, final String text, final String voice, final String utteranceId, final int kind) {
        this.kind = kind;
        this.ttsManager = ttsManager;
        this.text = text;
        this.voice = voice;
        this.utteranceId = utteranceId;
    }
}
