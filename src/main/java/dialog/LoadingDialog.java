package dialog;

import android.view.View;

import app.assistant.dialog.ChatSession;

/**
 * The loading dialog with a message, under the name the screens use. contentView and rootView
 * give the dialog's root while it is shown (null otherwise).
 */
public class LoadingDialog extends ChatSession {
    public View contentView;
    public View rootView;
    /** Same text as message: set either; updateMessage shows the one set last. */
    public String tip = "";

    @Override
    public void updateMessage() {
        if (tip != null && !tip.isEmpty()) {
            message = tip;
            tip = "";
        }
        super.updateMessage();
        contentView = binding == null ? null : binding.root;
        rootView = contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        rootView = null;
    }
}
