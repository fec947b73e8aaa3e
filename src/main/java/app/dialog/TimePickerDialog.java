/*
 * Shows an hour, minute and second wheel for picking a time, anchored to the bottom of the screen.
 * It starts at defaultTime, or at a new HmsTime when defaultTime was never set. onCreateDialog
 * inflates the layout, checks four child views in order, binds them, sets the unit labels and
 * styling, and attaches click listeners to the tv_ok and tv_cancel texts. onStart then stretches
 * the window across the bottom edge. defaultTime is read only while the dialog is built, so it
 * must be assigned beforehand; listener is not read in this file.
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

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;

import app.binding.DialogViewBinding;
import app.graphics.CallbackDispatcher;
import app.time.HmsTime;
import views.ViewFinder;

public class TimePickerDialog extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;

    public CallbackDispatcher listener;
    /**
     * When this is null, the wheel's starting value is a freshly constructed HmsTime instead.
     */
    public HmsTime defaultTime;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);
        // id reported when a required child view is missing
        int missingId = R.id.time_picker;
        // The missingId chain here runs time_picker, tv_cancel, tv_ok, tv_title, and the exception
        // names the first one that is absent.
        final TimeWheelLayout timeLayout = (TimeWheelLayout) ViewFinder.findChildViewById(view, R.id.time_picker);
        if (timeLayout != null) {
            missingId = R.id.tv_cancel;
            final TextView cancelView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
            if (cancelView != null) {
                missingId = R.id.tv_ok;
                final TextView okView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                if (okView != null) {
                    missingId = R.id.tv_title;
                    final TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                    if (titleView != null) {
                        // The binding order differs from the option picker: firstView is the
                        // wheel, secondView tv_cancel, thirdView tv_ok and fourthView the title.
                        // The casts and listener wiring below rely on this order.
                        final DialogViewBinding binding = new DialogViewBinding((ConstraintLayout) view, timeLayout, cancelView, okView, titleView, 5);
                        builder.setView(binding.getRoot());
                        final TimeWheelLayout wheel = (TimeWheelLayout) binding.firstView;
                        // The unit captions come from localized string resources, so they follow
                        // the app language.
                        final String hour = getString(R.string.hour);
                        final String minute = getString(R.string.minute);
                        final String second = getString(R.string.second_simple);
                        wheel.e.setText(hour);
                        wheel.f.setText(minute);
                        wheel.g.setText(second);
                        // 8dp is converted to pixels once and reused for the label padding below.
                        final int padding = DisplayUtil.dpToPx(requireContext(), 8f);
                        wheel.m(HmsTime.of(0, 1, 0), HmsTime.of(23, 59, 0), null);
                        if (defaultTime == null) wheel.setDefaultValue(new HmsTime());
                        else wheel.setDefaultValue(defaultTime);
                        // The hour label gets this padding on both sides and the minute label only
                        // on its left.
                        wheel.getHourLabelView().setPadding(padding, 0, padding, 0);
                        wheel.getMinuteLabelView().setPadding(padding, 0, 0, 0);
                        wheel.setIndicatorEnabled(false);
                        wheel.setCurtainEnabled(true);
                        wheel.setAtmosphericEnabled(true);
                        wheel.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                        wheel.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5f));
                        wheel.setCurtainCorner(1);
                        wheel.setVisibleItemCount(3);
                        // The centred row is bold at 18sp while the other rows are 15sp, which
                        // together with the curtain marks the current choice.
                        wheel.setSelectedTextBold(true);
                        wheel.setSelectedTextColor(getContext().getColor(R.color.text_color));
                        wheel.setTextColor(getContext().getColor(R.color.text_color));
                        wheel.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 18f));
                        wheel.setTextSize(DisplayUtil.spToPx(getContext(), 15f));

                        ((TextView) binding.thirdView).setOnClickListener(new com.youth.banner.adapter.a_2(this, 16, binding));
                        ((TextView) binding.secondView).setOnClickListener(new com.google.android.material.datepicker.s_2(27, this));
                        // tv_ok and tv_cancel got their listeners just above; a tap outside the
                        // dialog also closes it.
                        final AlertDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setDimAmount(0.4f);
                        return dialog;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Returns early when the fragment has no dialog or no window yet. Otherwise the window is
        // placed at the bottom at full width, with its height wrapping the content.
        final Dialog s = getDialog();
        if (s == null) return;

        final Window window = s.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams attrs = window.getAttributes();

        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;

        View decorView = window.getDecorView();
        // Clearing the decor view's padding lets the full-width window reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);

        window.setAttributes(attrs);
    }
}
