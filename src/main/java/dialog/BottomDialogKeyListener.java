/*
 * Key listener that dismisses the given BottomDialog on the back key and consumes that key,
 * passing every other key on.
 */
package dialog;

import android.view.KeyEvent;
import android.view.View;

import com.github.gzuliyujiang.dialog.BottomDialog;

/**
 * Dismisses the dialog when the back key is pressed.
 */
public final class BottomDialogKeyListener implements View.OnKeyListener {
    public final BottomDialog dialog;

    public BottomDialogKeyListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The event's action is not checked, so both the press and the release of the back key
        // call dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
