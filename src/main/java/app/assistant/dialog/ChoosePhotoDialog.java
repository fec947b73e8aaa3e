/*
 * Shows a bottom-anchored, full-width dialog with three options. Each option is wired to a
 * PhotoOptionClickListener that carries this dialog and an option number. That listener reads
 * photoPresenter from this dialog, so a caller must set it before the user taps; without it the
 * two photo options only dismiss. onCreateDialog builds the view and the wiring, and onStart then
 * reshapes the window once the dialog exists.
 */
package app.assistant.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.yinpage.R;

import app.listener.UserInfoCallback;

import v.DialogChoosePhotoBinding;

import u.ViewFinder;

public class ChoosePhotoDialog extends DialogFragment
        {
    public UserInfoCallback photoPresenter;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.ai_dialog_choose_photo, null,false);

        // i always holds the ID of the view being checked, so a failed lookup names that view in
        // the thrown message; a missing tv_photo, for example, leaves i at R.id.tv_photo.
        int i = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewFinder.findView(view, R.id.tv_cancel);
        if (tvCancel != null) {
            i = R.id.tv_choose_photo;
            TextView tvChoosePhoto = (TextView) ViewFinder.findView(view, R.id.tv_choose_photo);
            if (tvChoosePhoto != null) {
                i = R.id.tv_photo;
                TextView tvPhoto = (TextView) ViewFinder.findView(view, R.id.tv_photo);
                if (tvPhoto != null){
                    i = R.id.view_line;
                    View viewLine = ViewFinder.findView(view, R.id.view_line);
                    if (viewLine != null) {
                        // Option 0 on cancel only dismisses, option 1 on tvPhoto goes through the
                        // camera permission, and option 2 on tvChoosePhoto goes through the image
                        // storage permission.
                        DialogChoosePhotoBinding binding = new DialogChoosePhotoBinding(
                                (ConstraintLayout) view, tvCancel, tvChoosePhoto, tvPhoto, viewLine, 5);

                        ((TextView) binding.tvCancel).setOnClickListener(new PhotoOptionClickListener(this,0));
                        ((TextView) binding.tvPhoto).setOnClickListener(new PhotoOptionClickListener(this,1));
                        ((TextView) binding.tvChoosePhoto).setOnClickListener(new PhotoOptionClickListener(this,2));

                        builder.setView(binding.getRoot());

                        Dialog dialog = builder.create();
                        // Tapping outside cancels the dialog, and the content behind it is dimmed
                        // at 0.4 on the 0 to 1 scale.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setDimAmount(0.4f);
                        return dialog;
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Window size and gravity are set in onStart because the dialog and its window exist by
        // then; the transparent background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        // Full screen width with the height following the content, so the sheet is only as tall as
        // its three options.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }
}
