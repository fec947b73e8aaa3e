package dialog;

import app.dialog.MapChooserDialog;

/**
 * The map app chooser the old device finder shows to navigate to the earbuds.
 */
public class DeviceFindDialog extends MapChooserDialog {
}
