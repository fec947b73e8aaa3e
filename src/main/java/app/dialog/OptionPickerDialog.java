/*
 * Shows a wheel picker over a caller-supplied option list, anchored to the bottom of the screen.
 * Callers set title, options and defaultPosition before the dialog is created, because
 * onCreateDialog reads them once while filling the inflated layout; later changes are not pushed
 * to the wheel. onCreateDialog finds four child views, wraps them in a binding, styles the wheel
 * and wires the two texts. onStart then stretches the window across the bottom edge. The callback
 * field is not read in this file.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;

import app.binding.DialogViewBinding;
import views.ViewFinder;

import java.util.List;

public class OptionPickerDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    public ResultListener callback;
    public List options;
    /**
     * Index of the wheel item selected on opening; it stays 0 unless a caller sets it.
     */
    public int defaultPosition;
    public String title = "";

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_picker, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.tv_cancel;
        // Each lookup first records its id in missingId. When a view is null, the chain falls
        // through to the throw, which names the first absent view; for example, if tv_ok is
        // missing, missingId holds R.id.tv_ok.
        final TextView cancelView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
        if (cancelView != null) {
            missingId = R.id.tv_ok;
            final TextView okView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
            if (okView != null) {
                missingId = R.id.tv_title;
                final TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    missingId = R.id.wheel_option;
                    final OptionWheelLayout optionWheel = (OptionWheelLayout) ViewFinder.findChildViewById(view, R.id.wheel_option);
                    if (optionWheel != null) {
                        // The binding keeps the views in lookup order: firstView is tv_cancel,
                        // secondView is tv_ok, thirdView is the title and fourthView is the wheel.
                        // The casts and listeners below depend on that order.
                        final DialogViewBinding binding = new DialogViewBinding((ConstraintLayout) view, cancelView, okView, titleView, optionWheel, 3);
                        builder.setView(binding.getRoot());
                        ((TextView) binding.thirdView).setText(title);
                        final OptionWheelLayout wheel = (OptionWheelLayout) binding.fourthView;
                        wheel.setIndicatorEnabled(false);
                        wheel.setCurtainEnabled(true);
                        wheel.setAtmosphericEnabled(true);
                        wheel.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                        wheel.setCurtainCorner(1);
                        // The 36dp radius is converted to pixels, so the curtain behind the
                        // selected row keeps the same rounding on every screen density.
                        wheel.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 36f));
                        wheel.setVisibleItemCount(3);
                        wheel.setSelectedTextBold(false);
                        wheel.setSelectedTextColor(getContext().getColor(R.color.text_color));
                        wheel.setTextColor(getContext().getColor(R.color.text_color));
                        wheel.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 17f));
                        wheel.setTextSize(DisplayUtil.spToPx(getContext(), 15f));
                        // When no list was ever set, the wheel keeps whatever data it already has,
                        // and only the default position is applied.
                        if (options != null) wheel.setData(options);
                        wheel.setDefaultPosition(defaultPosition);
                        ((TextView) binding.secondView).setOnClickListener(new com.youth.banner.adapter.a_2(this, 15, binding));
                        ((TextView) binding.firstView).setOnClickListener(v -> dismiss());
                        // Besides the tv_cancel text, which only dismisses, a tap outside also
                        // closes the dialog. The transparent background lets the layout's own
                        // shape show, and 0.4 dims the screen behind it.
                        final AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        final Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            window.setDimAmount(0.4f);
                        }
                        return dialog;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null argument is ignored, so the field keeps the last non-null list that was set.
     */
    public final void setOptions(List options) {
        if (options == null) return;
        this.options = options;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after the dialog built above is shown. It returns early if the fragment has no
        // dialog or the dialog has no window yet.
        final Dialog s = getDialog();
        if (s == null) return;

        final Window window = s.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams attrs = window.getAttributes();

        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;

        View decorView = window.getDecorView();
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges
        // instead of stopping at the window's default inset.
        decorView.setPadding(0, 0, 0, 0);

        window.setAttributes(attrs);
    }

}
