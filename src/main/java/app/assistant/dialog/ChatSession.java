package app.assistant.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

/**
 * Loading dialog of the AI module: a rotating image over an optional message. While it is shown
 * the message can be changed and redrawn through updateMessage (the same job
 * com.galvozo.fota.TaskDispatcher kind 22 does on the UI thread).
 */
public class ChatSession extends DialogFragment {
    /** Views of dialog_loading_message. */
    public static final class Binding {
        public final View root;
        public final View loadingView;
        public final View messageView;

        Binding(View root, View loadingView, View messageView) {
            this.root = root;
            this.loadingView = loadingView;
            this.messageView = messageView;
        }
    }

    /** Text under the loading image; empty hides it. */
    public String message = "";

    public Binding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading_message, null, false);
        ImageView ivLoading = ViewBindings.findChildViewById(view, R.id.iv_loading);
        TextView tvMessage = ViewBindings.findChildViewById(view, R.id.tv_message);
        binding = new Binding(view, ivLoading, tvMessage);
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(rotate);
        updateMessage();
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    /** Shows message under the image, or hides the text when message is empty. */
    public void updateMessage() {
        if (binding == null) {
            return;
        }
        TextView tv = (TextView) binding.messageView;
        if (message == null || message.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
