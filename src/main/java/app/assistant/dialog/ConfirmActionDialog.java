/*
 * Builds a confirm dialog from the shared dialog_common layout with the icon hidden, showing title
 * and message. Both buttons get a DeviceOptionClickListener that holds this fragment and a button
 * index. The fields are read only in onCreateDialog, so they must be set before the dialog is
 * shown.
 */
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
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

import app.callbacks.CallbackDispatcher;

/**
 * Two-button confirm dialog of the AI module whose answer goes to a CallbackDispatcher: ok and
 * cancel are handled by DeviceOptionClickListener (0 confirm, 1 cancel).
 */
public class ConfirmActionDialog extends DialogFragment {
    public String title = "";

    public String message = "";

    /**
     * Not read in this class; the click listeners are given the fragment itself, so it is
     * reachable from them.
     */
    public CallbackDispatcher callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        ImageView ivMsgIcon = ViewBindings.findChildViewById(view, R.id.iv_msg_icon);
        TextView tvMsgTitle = ViewBindings.findChildViewById(view, R.id.tv_msg_title);
        TextView tvMsg = ViewBindings.findChildViewById(view, R.id.tv_msg);
        TextView tvOk = ViewBindings.findChildViewById(view, R.id.tv_ok);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        ivMsgIcon.setVisibility(View.GONE);
        tvMsgTitle.setText(title);
        tvMsg.setText(message);
        tvOk.setOnClickListener(new DeviceOptionClickListener(this, 0));
        tvCancel.setOnClickListener(new DeviceOptionClickListener(this, 1));
        builder.setView(view);
        Dialog dialog = builder.create();
        // Outside touches do not close it; setCancelable is never called, so the back key still
        // cancels.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets only the layout's own drawn shape show, and the
        // screen behind is dimmed to 40 percent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
