package dialog;

/**
 * The loading dialog that the earbuds screens show while they scan, log in or switch LDAC, under
 * the name those screens use.
 */
public class ScanState extends LoadingDialog {
}
