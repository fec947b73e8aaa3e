package dialog;

/**
 * The device screen's setting picker under the name its field uses.
 */
public class ModeDialog extends ToneVolumeDialog {
}
