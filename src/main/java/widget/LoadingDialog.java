/*
 * Builds a waiting dialog in code: a centered vertical layout holds a spinner above a text line,
 * and setMessage changes that text while the dialog is up.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A plain waiting dialog (spinner and text) of the card summary. */
public final class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels: at density 2.0 the padding is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        setContentView(layout);
        // Back presses and outside touches do not close it, so the caller must dismiss it.
        setCancelable(false);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
