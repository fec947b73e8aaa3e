package dialog;

/**
 * The feedback screen's type picker under the name its field uses.
 */
public class SelectDialog extends ListeningModeDialog {
}
