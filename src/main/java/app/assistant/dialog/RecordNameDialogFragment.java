/*
 * Builds a text input dialog from dialog_input, copying title, hint and starting text from the
 * fields when the dialog is created. Ok trims the input, dismisses and passes the result to
 * callback. Cancel only dismisses, and outside touches do not close the dialog.
 */
package app.assistant.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

import dialog.InputListener;

/**
 * Asks for a name (of a recording): a title, an input with a hint, cancel and ok. Ok hands the
 * trimmed text to callback.
 */
public class RecordNameDialogFragment extends DialogFragment {
    /** Told after the close button dismissed the dialog (datepicker.s_2 kind 11). */
    public assistant.RecordNameListener listener;
    public String title = "";

    public String hint = "";

    /** Text the input starts with. */
    public String text = "";

    public InputListener callback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_input, null, false);
        TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
        EditText etInput = ViewBindings.findChildViewById(view, R.id.et_input);
        TextView tvOk = ViewBindings.findChildViewById(view, R.id.tv_ok);
        TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
        tvTitle.setText(title);
        etInput.setHint(hint);
        // The hint shows only while the input is empty, so a non-empty starting text hides it from
        // the start.
        etInput.setText(text);
        tvCancel.setOnClickListener(v -> dismiss());
        // There is no emptiness check: an input of "  Memo 1 " gives "Memo 1", and blanks alone
        // give an empty string, which is still passed on.
        tvOk.setOnClickListener(v -> {
            String name = etInput.getText().toString().trim();
            // Taken before dismiss, so the name goes to the callback set when ok was tapped; with
            // none set, the name is dropped.
            InputListener listener = callback;
            dismiss();
            if (listener != null) {
                listener.onInput(name);
            }
        });
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }
}
