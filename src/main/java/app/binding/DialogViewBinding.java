package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The four-view dialog binding under the name the pickers and the policy dialog use.
 */
public class DialogViewBinding extends dialog.DialogViewBinding {
    public DialogViewBinding(ViewGroup root, View firstView, View secondView, View thirdView, View fourthView, int kind) {
        super(root, firstView, secondView, thirdView, fourthView, kind);
    }
}
