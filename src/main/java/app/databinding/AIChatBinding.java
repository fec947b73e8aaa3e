package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_ai_chat.xml: the root and the views the screen uses.
 */
public final class AIChatBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.EditText etInput;

    public final android.widget.ImageView ivVoice;

    public final android.view.View layoutListening;

    public final androidx.recyclerview.widget.RecyclerView rvChat;

    public AIChatBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.EditText etInput, android.widget.ImageView ivVoice, android.view.View layoutListening, androidx.recyclerview.widget.RecyclerView rvChat) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivVoice = ivVoice;
        this.layoutListening = layoutListening;
        this.rvChat = rvChat;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
