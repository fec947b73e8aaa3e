package app.assistant.dialog;

/**
 * The voice assistant with a streamed chat reply: the reply of the chat numbered chatId is
 * collected in replyBuilder (app.callbacks.CallbackDispatcher appends each chunk and speaks it
 * with ttsVoice) and shown in the dialog by refreshReply.
 */
public class VoiceAssistantDialogFragment extends VoiceAssistantDialog {
    /** Number of the current chat; results tagged with another number are dropped. */
    public int chatId;

    /** True while a chat reply is streaming. */
    public volatile boolean isChatting;

    /** True once speaking of the current reply has started. */
    public boolean ttsStarted;

    /** Voice the reply is spoken with. */
    public String ttsVoice = "";

    public final StringBuilder replyBuilder = new StringBuilder();

    /** Starts a new chat: the next number, an empty reply, speech not started. */
    public int newChat() {
        chatId++;
        replyBuilder.setLength(0);
        ttsStarted = false;
        isChatting = true;
        return chatId;
    }

    /** Shows the reply collected so far, on the main thread, while the dialog's views exist. */
    public void refreshReply() {
        final String reply = replyBuilder.toString();
        mainHandler.post(() -> {
            if (binding != null) {
                binding.contentText.setText(reply);
            }
        });
    }
}
