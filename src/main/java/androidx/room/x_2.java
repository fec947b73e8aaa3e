package androidx.room;

import com.selviro.ai.data.VoiceAssistantTask;

import java.util.LinkedHashMap;
import java.util.Map;

import app.session.AppSession;

/**
 * The voice assistant's command words (kind 3, filled by FeatureAi.init): each spoken command text
 * maps to the task it starts. Not a Room class; the name is the one the decompiled code uses.
 */
public final class x_2 {
    public final int kind;
    /** Command text -> VoiceAssistantTask. */
    public final Map a = new LinkedHashMap();

    public x_2(int kind) {
        this.kind = kind;
    }

    /**
     * The task for a final real-time ASR result (the rtasr JSON in data), or null when the text is
     * no command. A command whose task takes content (content flag 1) also matches text that
     * starts with it; the rest of the text becomes the task's content.
     */
    public VoiceAssistantTask findTask(String data) {
        String text = AppSession.normalize(AppSession.extractText(data));
        if (text == null || text.isEmpty()) {
            return null;
        }
        synchronized (a) {
            Object exact = a.get(text);
            if (exact != null) {
                return (VoiceAssistantTask) exact;
            }
            for (Object entry : a.entrySet()) {
                String command = (String) ((Map.Entry) entry).getKey();
                VoiceAssistantTask task = (VoiceAssistantTask) ((Map.Entry) entry).getValue();
                if (task.getContentFlag() == 1 && text.startsWith(command)) {
                    task.setContent(text.substring(command.length()).trim());
                    return task;
                }
            }
        }
        return null;
    }
}
