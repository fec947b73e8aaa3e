package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.yinpage.R;

/**
 * View binding of the AI chat screen's layout: the root and the views the screen uses; the
 * listening timer is found under @id/timer_text.
 */
public final class AIChatBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final android.widget.EditText etInput;

    public final android.widget.ImageView ivVoice;

    public final android.view.View layoutListening;

    public final androidx.recyclerview.widget.RecyclerView rvChat;

    public final android.widget.TextView timerText;

    public AIChatBinding(ConstraintLayout rootView, android.widget.EditText etInput, android.widget.ImageView ivVoice, android.view.View layoutListening, androidx.recyclerview.widget.RecyclerView rvChat) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivVoice = ivVoice;
        this.layoutListening = layoutListening;
        this.rvChat = rvChat;
        this.timerText = rootView.findViewById(R.id.timer_text);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
