package dialog;

/**
 * The prompt dialog under the name the call and mine screens use.
 */
public class PromptDialog extends TipDialog {
}
