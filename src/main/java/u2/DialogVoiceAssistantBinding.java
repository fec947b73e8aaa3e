/*
 * Inflates the voice assistant dialog's layout and binds its four text views by id. bind returns a
 * binding only when every view is found; otherwise it throws. inflate passes no parent, so the
 * root's layout parameters are not resolved against a container, and the caller must add the root
 * itself.
 */
package u2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * View binding of dialog_voice_assistant.xml: the root and the views the voice assistant uses.
 */
public final class DialogVoiceAssistantBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvClose;

    public final TextView tvVoice;

    public final TextView tvStart;

    /** Text recognized from the user's speech, or the assistant's reply. */
    public final TextView contentText;

    /**
     * Private, so instances come only from bind after it has found each view.
     */
    private DialogVoiceAssistantBinding(LinearLayout rootView, TextView tvClose, TextView tvVoice, TextView tvStart, TextView contentText) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvVoice = tvVoice;
        this.tvStart = tvStart;
        this.contentText = contentText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVoiceAssistantBinding inflate(LayoutInflater inflater) {
        // No parent and no attach; the returned root is not yet in any view tree.
        View root = inflater.inflate(R.layout.dialog_voice_assistant, null, false);
        return bind(root);
    }

    public static DialogVoiceAssistantBinding bind(View root) {
        // id is reassigned before each lookup, so the exception names the first missing view: with
        // tv_close and tv_voice present and tv_start absent, it names tv_start.
        int id = R.id.tv_close;
        TextView tvClose = ViewBindings.findChildViewById(root, id);
        if (tvClose != null) {
            id = R.id.tv_voice;
            TextView tvVoice = ViewBindings.findChildViewById(root, id);
            if (tvVoice != null) {
                id = R.id.tv_start;
                TextView tvStart = ViewBindings.findChildViewById(root, id);
                if (tvStart != null) {
                    id = R.id.tv_content;
                    TextView contentText = ViewBindings.findChildViewById(root, id);
                    if (contentText != null) {
                        // The cast assumes the layout's root is a LinearLayout; a different root
                        // type throws ClassCastException here.
                        return new DialogVoiceAssistantBinding((LinearLayout) root, tvClose, tvVoice, tvStart, contentText);
                    }
                }
            }
        }
        // getResourceName puts the missing view's full resource name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
