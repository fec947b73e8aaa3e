package dialog;

/**
 * The voice assistant dialog under the name the record card screen uses.
 */
public class VoiceAssistantDialog extends AiAssistantDialog {
}
