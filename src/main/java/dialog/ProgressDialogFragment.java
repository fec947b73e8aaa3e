package dialog;

/**
 * The loading dialog the card recorder shows while it works.
 */
public class ProgressDialogFragment extends LoadingDialog {
}
