package app.assistant.dialog;

import com.iflytek.sparkchain.core.rtasr.RTASR;

/**
 * The voice assistant dialog under the name its microphone callback uses
 * (app.listener.ActionCallback.onAudioData): the microphone audio goes to audioWriter, the
 * recogniser of the running utterance, while recording is on and the dialog is not paused.
 */
public class VoiceInputDialog extends VoiceAssistantDialog {
    public RTASR audioWriter;
    public volatile boolean recording;
    public volatile boolean paused;
}
