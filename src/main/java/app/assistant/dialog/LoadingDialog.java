package app.assistant.dialog;

/**
 * The AI loading dialog under the name the record list code uses.
 */
public class LoadingDialog extends ChatSession {
}
