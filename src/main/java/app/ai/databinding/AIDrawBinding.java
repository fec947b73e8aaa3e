package app.ai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the AI draw screen (layout ai_activity_draw): the prompt input, the voice button,
 * the listening view with its timer (mm:ss) and the list of pictures.
 */
public final class AIDrawBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText input;
    public final ImageView voiceButton;
    public final View recordingView;
    public final RecyclerView recyclerView;
    public final TextView timerText;

    public AIDrawBinding(ConstraintLayout rootView, EditText input, ImageView voiceButton, View recordingView,
                         RecyclerView recyclerView, TextView timerText) {
        this.rootView = rootView;
        this.input = input;
        this.voiceButton = voiceButton;
        this.recordingView = recordingView;
        this.recyclerView = recyclerView;
        this.timerText = timerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
