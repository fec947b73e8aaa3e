package app.assistant.dialog;

import app.listener.AIHomeActionListener;

/**
 * The voice assistant dialog while it listens for a spoken task; the task heard goes to the home
 * screen through listener (see app.ai.DispatchRunnable kinds 6 and 7).
 */
public class ListenDialog extends VoiceAssistantDialog {
    public AIHomeActionListener listener;
}
