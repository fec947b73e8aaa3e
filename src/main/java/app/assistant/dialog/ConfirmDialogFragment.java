package app.assistant.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

import dialog.ConfirmListener;

/**
 * Tip and confirm dialog of the AI module: an icon or a title, a message, an ok button and an
 * optional cancel button. The screens set the message as message or content, and the answer as
 * callback, listener or confirmListener.
 */
public class ConfirmDialogFragment extends DialogFragment {
    /** 0 shows the title above the message; any other value shows the message alone. */
    public int style;

    /** Drawable shown in place of the title; 0 means none. */
    public int iconRes;

    public String title = "";

    public String message = "";

    public String content = "";

    public boolean showCancel = true;

    /** False keeps the dialog up on back and outside touches. */
    public boolean cancelable = true;

    public ActionCallback callback;

    public ConfirmListener listener;

    public ConfirmListener confirmListener;

    /** Sets whether back and outside touches close the dialog. */
    public void setDismissible(boolean dismissible) {
        cancelable = dismissible;
    }

    /** Shows the dialog unless it is already added. */
    public void showDialog(FragmentManager manager, String tag) {
        if (!isAdded()) {
            show(manager, tag);
        }
    }

    private String currentMessage() {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return content == null ? "" : content;
    }

    /** The listener told about ok and cancel besides callback. */
    protected ConfirmListener answerListener() {
        return listener != null ? listener : confirmListener;
    }

    /** Drawable shown in place of the title; 0 means none. */
    protected int iconResource() {
        return iconRes;
    }

    /** Value that decides whether the title shows (0: shown). */
    protected int titleStyle() {
        return style;
    }

    private void answer(boolean confirmed) {
        ActionCallback cb = callback;
        ConfirmListener l = answerListener();
        dismiss();
        if (cb != null) {
            if (confirmed) {
                cb.onConfirm();
            } else {
                cb.onCancel();
            }
        }
        if (l != null) {
            if (confirmed) {
                l.onConfirm();
            } else {
                l.onCancel();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        ImageView ivMsgIcon = ViewBindings.findChildViewById(view, R.id.iv_msg_icon);
        TextView tvMsgTitle = ViewBindings.findChildViewById(view, R.id.tv_msg_title);
        TextView tvMsg = ViewBindings.findChildViewById(view, R.id.tv_msg);
        TextView tvOk = ViewBindings.findChildViewById(view, R.id.tv_ok);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        View viewWidthLine = ViewBindings.findChildViewById(view, R.id.view_width_line);
        builder.setView(view);

        tvMsgTitle.setText(title);
        tvMsg.setText(currentMessage());
        int icon = iconResource();
        if (icon != 0) {
            ivMsgIcon.setVisibility(View.VISIBLE);
            ivMsgIcon.setImageResource(icon);
            tvMsgTitle.setVisibility(View.GONE);
        } else {
            ivMsgIcon.setVisibility(View.GONE);
            tvMsgTitle.setVisibility(titleStyle() == 0 ? View.VISIBLE : View.GONE);
        }
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        viewWidthLine.setVisibility(showCancel ? View.VISIBLE : View.INVISIBLE);
        tvOk.setOnClickListener(v -> answer(true));
        tvCancel.setOnClickListener(v -> answer(false));

        setCancelable(cancelable);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
