/*
 * Builds a text-input dialog from the dialog_common_edit layout, with an optional title and hint
 * taken from public fields set before showing. onCreateDialog checks that each required view
 * exists and hands them all to a holder object. It then caps the input length, wires the OK button
 * to a handler built from this fragment and the holder, and makes cancel simply dismiss. The
 * dialog ignores outside taps and sits over a 40% dim on a transparent background.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.graphics.CallbackDispatcher;
import views.ViewFinder;

import com.google.android.material.datepicker.s_2;
import com.youth.banner.adapter.a_2;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;

public class CommonEditDialog extends DialogFragment {
    public static final int DEFAULT_EDIT_CODE = 0;
    /**
     * Null or empty leaves the layout's own title text in place.
     */
    public String title;

    /**
     * Null or empty leaves the layout's own hint in place.
     */
    public String hint;

    public CallbackDispatcher params;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common_edit, null, false);
        // Each lookup first records its id in missingId, so the thrown message names the first
        // view that was not found. For example, a layout with no view_height_line reports
        // R.id.view_height_line.
        int missingId = R.id.msg_header_container;
        ConstraintLayout msgHeaderContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.msg_header_container);
        if (msgHeaderContainer != null) {
            missingId = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel != null) {
                missingId = R.id.tv_msg;
                EditText tvMsg = (EditText) ViewFinder.findChildViewById(view, R.id.tv_msg);
                if (tvMsg != null) {
                    missingId = R.id.tv_msg_title;
                    TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg_title);
                    if (tvMsgTitle != null) {
                        missingId = R.id.tv_ok;
                        TextView tvOk = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                        if (tvOk != null) {
                            missingId = R.id.view_height_line;
                            View viewHeightLine = ViewFinder.findChildViewById(view, R.id.view_height_line);
                            if (viewHeightLine != null) {
                                missingId = R.id.view_width_line;
                                View viewWidthLine = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                if (viewWidthLine != null) {
                                    android.support.v4.media.l_2 binding = new android.support.v4.media.l_2((ConstraintLayout) view,
                                            msgHeaderContainer, tvCancel, tvMsg, tvMsgTitle, tvOk, viewHeightLine, viewWidthLine);
                                    if(!StringUtil.isNullOrEmpty(null)) {
                                        ((EditText) binding.d).setText(null);
                                    }
                                    if(!StringUtil.isNullOrEmpty(title)) {
                                        ((TextView) binding.e).setText(title);
                                    }
                                    if(!StringUtil.isNullOrEmpty(hint)) {
                                        ((EditText) binding.d).setHint(hint);
                                    }
                                    // From here the holder's root becomes the dialog content. The
                                    // input is limited by LengthFilter(20), which truncates longer
                                    // input: a 25-character paste keeps only its first 20
                                    // characters. The cancel button only dismisses and passes
                                    // nothing back.
                                    builder.setView((ConstraintLayout) binding.a);
                                    ((EditText) binding.d).setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                                    ((TextView) binding.f).setOnClickListener(new a_2(this, 14, binding));
                                    ((TextView) binding.c).setOnClickListener(v -> dismiss());

                                    // A Dialog creates its window in its constructor, so
                                    // getWindow() is non-null right after create() and can be
                                    // configured without a check.
                                    Dialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setDimAmount(0.4f);
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
