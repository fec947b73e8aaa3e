package dialog;

/**
 * The tone volume picker of the device screen.
 */
public class ToneVolumeDialog extends ListeningModeDialog {
}
