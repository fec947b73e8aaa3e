/*
 * Shows a modal spinner dialog built from the dialog_loading layout. onCreateDialog requires the
 * iv_loading view and wraps it with the root in a MixedCallbackHolder. It starts a rotate
 * animation through AnimUtil and builds an AlertDialog around the root. That dialog cannot be
 * closed by outside taps and sits over a 40% dim.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.data2.MixedCallbackHolder;
import views.ViewFinder;

import com.selviro.lib.util.AnimUtil;
import com.selviro.yinpage.R;

public class LoadingDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_loading);
        // A missing iv_loading stops dialog creation here, and the message carries the view's full
        // resource name.
        if (ivLoading == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_loading);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        MixedCallbackHolder binding = new MixedCallbackHolder((ConstraintLayout) view, 19, ivLoading);
        AnimUtil.startRotateAnimation((ImageView) binding.second, 1f);
        builder.setView((ConstraintLayout) binding.first);
        Dialog dialog = builder.create();
        // Only outside taps are blocked; back press still follows the fragment's default
        // cancelability.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent background removes the default dialog frame, leaving only the layout's
        // own drawing.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.4f);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler();
    }
}
