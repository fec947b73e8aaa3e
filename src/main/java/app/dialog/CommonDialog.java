/*
 * Builds a confirm dialog whose title, message, optional icon, OK text and cancel button come from
 * public fields that the caller sets before showing it. onCreateDialog checks that every view the
 * layout must contain is present, fills the views from the fields, and gives each of the two
 * buttons a CommonDialogClickListener: action 0 for OK and 1 for cancel. That listener dismisses
 * the dialog and then calls listener. onDestroyView resets the fields, so one instance can be
 * shown again without carrying over the last text, icon or callback.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import views.ViewFinder;

import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;

public class CommonDialog extends DialogFragment {
    /**
     * OK uses this code and cancel uses it plus one; CommonDialogClickListener switches on these
     * values.
     */
    public static final int DEFAULT_COMMON_CODE = 0;

    /**
     * Drawable resource id; 0 means no icon.
     */
    public int iconRes;

    public String title = "";

    public String message = "";

    /**
     * While empty, the OK button keeps the layout's own text. After onDestroyView it holds the
     * localized OK string, which is then applied on the next showing.
     */
    public String confirmText = "";

    /**
     * When false, the cancel button is removed and its divider is hidden.
     */
    public boolean showCancel = true;

    /**
     * Called after dismissal. It may be null, in which case both buttons only close the dialog.
     */
    public DialogCallback listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        // missingId is moved to each id just before that view is looked up, so when a lookup fails
        // the exception below names that view. For example, a layout lacking tv_ok ends with
        // missingId = R.id.tv_ok and reports that name.
        int missingId = R.id.iv_msg_icon;
        ImageView ivMsgIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_msg_icon);
        if (ivMsgIcon != null) {
            missingId = R.id.msg_header_container;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.msg_header_container) != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_msg;
                    TextView tvMsg = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg);
                    if (tvMsg != null) {
                        missingId = R.id.tv_msg_title;
                        TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg_title);
                        if (tvMsgTitle != null) {
                            missingId = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                            if (tvOk != null) {
                                missingId = R.id.view_height_line;
                                if (ViewFinder.findChildViewById(view, R.id.view_height_line) != null) {
                                    missingId = R.id.view_width_line;
                                    View viewWidthLine = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                    if (viewWidthLine != null) {
                                        builder.setView((ConstraintLayout) view);

                                        tvMsgTitle.setText(title);
                                        tvMsg.setText(message);
                                        if(!StringUtil.isNullOrEmpty(confirmText)) {
                                            tvOk.setText(confirmText);
                                        }

                                        // The icon and the title are exclusive. A nonzero iconRes
                                        // shows the image and hides tv_msg_title, while 0 hides
                                        // the image and shows the title text.
                                        if(iconRes != 0) {
                                            ivMsgIcon.setVisibility(View.VISIBLE);
                                            tvMsgTitle.setVisibility(View.GONE);
                                            ivMsgIcon.setImageResource(iconRes);
                                        } else {
                                            ivMsgIcon.setVisibility(View.GONE);
                                            tvMsgTitle.setVisibility(View.VISIBLE);
                                        }
                                        if(showCancel) {
                                            tvCancel.setVisibility(View.VISIBLE);
                                            viewWidthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCancel.setVisibility(View.GONE);
                                            // The divider becomes INVISIBLE rather than GONE, so
                                            // it keeps its place in the constraint layout while
                                            // the cancel button itself is removed.
                                            viewWidthLine.setVisibility(View.INVISIBLE);
                                        }


                                        // 设置按钮点击事件
                                        tvOk.setOnClickListener(new CommonDialogClickListener(this,DEFAULT_COMMON_CODE));
                                        // Both listeners hold this fragment rather than the
                                        // callback, so they read listener at click time and pick
                                        // up a value set after the dialog was built.
                                        tvCancel.setOnClickListener(new CommonDialogClickListener(this,DEFAULT_COMMON_CODE + 1));

                                        // 构建对话框
                                        Dialog dialog = builder.create();
                                        // Outside taps are ignored, so the user has to pick a
                                        // button or press back.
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
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping listener releases the caller's callback once the view is gone.
        listener = null;
        iconRes = 0;
        showCancel = true;
        title = "";
        message = "";
        // getString needs an attached context; onDestroyView runs while the fragment is still
        // attached, so the lookup succeeds here.
        confirmText = getString(R.string.ok);
        // Restores cancelability on both the fragment and its live dialog, undoing any earlier
        // setCancelable(false) before the next showing.
        setCancelable(true);
        Dialog dlg = getDialog();
        if(dlg != null){
            dlg.setCancelable(true);
        }
    }

}
