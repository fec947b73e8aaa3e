package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.selviro.yinpage.R;

/**
 * Confirm dialog of the earbuds screens: an icon in place of the title (or the title), a message,
 * an ok button and an optional cancel button, with an optional close button.
 * The screens set its fields under several names; each group below is read as one value.
 */
public class ConfirmDialog extends DialogFragment {
    /** Kind of dialog (also set as style, dialogType, cancel): 0 shows the title above the message, any other value the message alone. */
    public int type;
    public int style;
    public int dialogType;
    public int cancel;

    /** Drawable shown in place of the title; 0 means none (also set as imgId, imageResId, picResId). */
    public int iconRes;
    public int imgId;
    public int imageResId;
    public int picResId;

    public String title = "";

    /** Message text (also set as content, resultTips). */
    public String message = "";
    public String content = "";
    public String resultTips = "";

    /**
     * Whether the cancel button shows (also set as showCancelButton, showButtons, needContent, undo,
     * forgetPasswordResetBackHome, firm): false in any of them hides it.
     */
    public boolean showCancel = true;
    public boolean showCancelButton = true;
    public boolean showButtons = true;
    public boolean needContent = true;
    public boolean undo = true;
    public boolean forgetPasswordResetBackHome = true;
    public boolean firm = true;

    /** False keeps the dialog up on back and outside touches. */
    public boolean cancelable = true;

    /** Shows iv_close, which dismisses the dialog and tells dismissCallback. */
    public boolean showClose;

    /** Told about ok and cancel (also set as listener, onCallback, onConfirmListener, dismissListener). */
    public ConfirmCallback callback;
    public ConfirmCallback listener;
    public ConfirmCallback onCallback;
    public ConfirmCallback onConfirmListener;
    public ConfirmCallback dismissListener;

    /** Runs after ok. */
    public Runnable confirmCallback;

    /** Told when the dialog is left through its close button or the back key. */
    public BackListener dismissCallback;

    private ConfirmCallback currentCallback() {
        ConfirmCallback[] all = {callback, listener, onCallback, onConfirmListener, dismissListener};
        for (ConfirmCallback c : all) {
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    private int currentIcon() {
        int[] all = {iconRes, imgId, imageResId, picResId};
        for (int res : all) {
            if (res != 0) {
                return res;
            }
        }
        return 0;
    }

    private String currentMessage() {
        if (message != null && !message.isEmpty()) {
            return message;
        }
        if (content != null && !content.isEmpty()) {
            return content;
        }
        return resultTips == null ? "" : resultTips;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        ImageView ivMsgIcon = ViewBindings.findChildViewById(view, R.id.iv_msg_icon);
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
        TextView tvMsgTitle = ViewBindings.findChildViewById(view, R.id.tv_msg_title);
        TextView tvMsg = ViewBindings.findChildViewById(view, R.id.tv_msg);
        TextView tvOk = ViewBindings.findChildViewById(view, R.id.tv_ok);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        View viewWidthLine = ViewBindings.findChildViewById(view, R.id.view_width_line);
        builder.setView(view);

        int icon = currentIcon();
        boolean titled = (type | style | dialogType | cancel) == 0;
        tvMsgTitle.setText(title);
        tvMsg.setText(currentMessage());
        if (icon != 0) {
            ivMsgIcon.setVisibility(View.VISIBLE);
            ivMsgIcon.setImageResource(icon);
            tvMsgTitle.setVisibility(View.GONE);
        } else {
            ivMsgIcon.setVisibility(View.GONE);
            tvMsgTitle.setVisibility(titled ? View.VISIBLE : View.GONE);
        }
        boolean withCancel = showCancel && showCancelButton && showButtons && needContent && undo
                && forgetPasswordResetBackHome && firm;
        tvCancel.setVisibility(withCancel ? View.VISIBLE : View.GONE);
        viewWidthLine.setVisibility(withCancel ? View.VISIBLE : View.INVISIBLE);
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);

        tvOk.setOnClickListener(v -> {
            ConfirmCallback answer = currentCallback();
            Runnable after = confirmCallback;
            dismiss();
            if (answer != null) {
                answer.onConfirm();
            }
            if (after != null) {
                after.run();
            }
        });
        tvCancel.setOnClickListener(v -> {
            ConfirmCallback answer = currentCallback();
            dismiss();
            if (answer != null) {
                answer.onCancel();
            }
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
            if (dismissCallback != null) {
                dismissCallback.onBack();
            }
        });

        setCancelable(cancelable);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissCallback != null) {
            dismissCallback.onBack();
        }
    }

    /** Shows the dialog unless it is already added. */
    public void showSafely(FragmentManager manager, String tag) {
        if (!isAdded()) {
            show(manager, tag);
        }
    }

    /** Shows the dialog unless it is already added. */
    public void showDialog(FragmentManager manager, String tag) {
        showSafely(manager, tag);
    }
}
