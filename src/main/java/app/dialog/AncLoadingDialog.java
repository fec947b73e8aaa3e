/*
 * Shows a modal spinner dialog built from the dialog_anc_loading layout. onCreateDialog looks up
 * the one required image view, wraps the root and that view in an AncLoadingBinding, and starts a
 * rotate animation through AnimUtil. It then builds an AlertDialog around the root that ignores
 * outside taps and sits over a 40% dim.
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

import app.data2.AncLoadingBinding;
import views.ViewFinder;

import com.selviro.lib.util.AnimUtil;
import com.selviro.yinpage.R;

public class AncLoadingDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_anc_loading, null, false);
        ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_loading);
        // A layout without iv_loading fails right here, with the full resource name in the
        // message, rather than later on a null view.
        if (ivLoading == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_loading);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        AncLoadingBinding binding = new AncLoadingBinding((ConstraintLayout) view, 19, ivLoading);
        AnimUtil.startRotateAnimation((ImageView) binding.child, 1f);
        builder.setView((ConstraintLayout) binding.root);
        Dialog dialog = builder.create();
        // Only outside taps are blocked; the fragment's own cancelability stays at the
        // DialogFragment default.
        dialog.setCanceledOnTouchOutside(false);
        // With a transparent window background, the layout's own shape shows instead of the
        // default dialog frame.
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
