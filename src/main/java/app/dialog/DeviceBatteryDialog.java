/*
 * Pops up a bottom-anchored card with the left, right and case battery levels of the device
 * described by devicePopInfo, which the caller sets before showing. onCreate creates the Handler
 * first. onCreateDialog then checks the layout's fourteen required views, fills the texts,
 * progress bars and drawables from BatteryInfo, and chooses which parts to show from the product's
 * battery-type category. Finally it schedules dismissTask on the handler. The window has no dim
 * and a transparent background, and outside taps close it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import product.DeviceModel;
import app.task.DismissRunnable;
import app.util.ProductTypeMapper;
import views.ViewFinder;

import com.dd.ShadowLayout;
import com.google.android.material.datepicker.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DevicePopInfo;

public class DeviceBatteryDialog extends DialogFragment {
    public static final int DEFAULT_DEVICE_CODE = 0;
    /**
     * Created once with this fragment. removeCallbacks only cancels a pending post of this same
     * instance, so it must not be replaced between posts.
     */
    public final DismissRunnable dismissTask = new DismissRunnable(this);
    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateDialog, so it is set
     * by the time the delayed post is scheduled. Created with no arguments, it posts to the looper
     * of the thread that ran onCreate.
     */
    public Handler handler;

    /**
     * 6 * 1000 = 6000 ms, the delay passed to postDelayed.
     */
    public final long autoDismissDelay = 6 * 1000;

    /**
     * When null, the dialog still shows, with the layout's own title, levels and images untouched.
     */
    public DevicePopInfo devicePopInfo;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device, null, false);
        // missingId follows each lookup, so the NullPointerException at the end names the first
        // absent view. For example, if pb_battery_left is missing, the message carries
        // R.id.pb_battery_left even though later views are never looked up.
        int missingId = R.id.iv_device_case;
        ImageView ivDeviceCase = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_case);
        if (ivDeviceCase != null) {
            missingId = R.id.iv_device_content;
            ImageView ivDeviceContent = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device_content);
            if (ivDeviceContent != null) {
                missingId = R.id.ll_case_battery;
                LinearLayout llCaseBattery = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_case_battery);
                if (llCaseBattery != null) {
                    missingId = R.id.ll_left_battery;
                    LinearLayout llLeftBattery = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_left_battery);
                    if (llLeftBattery != null) {
                        missingId = R.id.ll_right_battery;
                        LinearLayout llRightBattery = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_right_battery);
                        if (llRightBattery != null) {
                            missingId = R.id.pb_battery_case;
                            ProgressBar pbBatteryCase = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_battery_case);
                            if (pbBatteryCase != null) {
                                missingId = R.id.pb_battery_left;
                                ProgressBar pbBatteryLeft = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_battery_left);
                                if (pbBatteryLeft != null) {
                                    missingId = R.id.pb_battery_right;
                                    ProgressBar pbBatteryRight = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_battery_right);
                                    if (pbBatteryRight != null) {
                                        missingId = R.id.sl_device;
                                        // sl_device is only checked for presence; no later step
                                        // here reads it.
                                        if ((ShadowLayout) ViewFinder.findChildViewById(view, R.id.sl_device) != null) {
                                            missingId = R.id.tv_battery_case;
                                            TextView tvBatteryCase = (TextView) ViewFinder.findChildViewById(view, R.id.tv_battery_case);
                                            if (tvBatteryCase != null) {
                                                missingId = R.id.tv_battery_left;
                                                TextView tvBatteryLeft = (TextView) ViewFinder.findChildViewById(view, R.id.tv_battery_left);
                                                if (tvBatteryLeft != null) {
                                                    missingId = R.id.tv_battery_right;
                                                    TextView tvBatteryRight = (TextView) ViewFinder.findChildViewById(view, R.id.tv_battery_right);
                                                    if (tvBatteryRight != null) {
                                                        missingId = R.id.tv_cancel;
                                                        TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                                                        if (tvCancel != null) {
                                                            missingId = R.id.tv_title;
                                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                // The inflated root is used directly as the dialog
                                                                // content, with no holder object in between.
                                                                builder.setView((ConstraintLayout) view);
                                                                tvCancel.setOnClickListener(new s_2(15, this));
                                                                if (devicePopInfo != null) {
                                                                    // getDeviceInfo(), getBatteryInfo() and getProduct()
                                                                    // are dereferenced without checks, so a non-null
                                                                    // devicePopInfo must carry all three.
                                                                    tvTitle.setText(devicePopInfo.getDeviceInfo().getDeviceName());
                                                                    BatteryInfo batteryInfo = devicePopInfo.getBatteryInfo();
                                                                    int batteryLeft = batteryInfo.getLeftBattery();
                                                                    // A level of 0 is shown as "-" instead of "0%". For
                                                                    // example, 0 becomes "-" and 85 becomes "85%".
                                                                    tvBatteryLeft.setText(batteryLeft == 0 ? "-" : batteryLeft + "%");
                                                                    // Below 20 the bar gets the low-battery background
                                                                    // and progress drawables, otherwise the normal ones.
                                                                    // So 19 and 0 look low and 20 looks normal. A 0
                                                                    // level therefore shows "-" with low styling, and
                                                                    // the bar is then set to the raw level either way.
                                                                    if (batteryLeft < 20) {
                                                                        pbBatteryLeft.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_low));
                                                                        pbBatteryLeft.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_low));
                                                                    } else {
                                                                        pbBatteryLeft.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_normal));
                                                                        pbBatteryLeft.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_normal));
                                                                    }
                                                                    pbBatteryLeft.setProgress(batteryLeft);
                                                                    // The right level follows the same rules as the
                                                                    // left: "-" for 0, low drawables below 20, and the
                                                                    // raw value as progress.
                                                                    int batteryRight = batteryInfo.getRightBattery();
                                                                    tvBatteryRight.setText(batteryRight == 0 ? "-" : batteryRight + "%");
                                                                    if (batteryRight < 20) {
                                                                        pbBatteryRight.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_low));
                                                                        pbBatteryRight.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_low));
                                                                    } else {
                                                                        pbBatteryRight.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_normal));
                                                                        pbBatteryRight.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_normal));
                                                                    }
                                                                    pbBatteryRight.setProgress(batteryRight);
                                                                    // The case level uses the same text, threshold and
                                                                    // progress rules, so a case at 5 shows "5%" with the
                                                                    // low drawables.
                                                                    int batteryCase = batteryInfo.getCaseBattery();
                                                                    tvBatteryCase.setText(batteryCase == 0 ? "-" : batteryCase + "%");
                                                                    if (batteryCase < 20) {
                                                                        pbBatteryCase.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_low));
                                                                        pbBatteryCase.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_low));
                                                                    } else {
                                                                        pbBatteryCase.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_normal));
                                                                        pbBatteryCase.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_normal));
                                                                    }
                                                                    pbBatteryCase.setProgress(batteryCase);
                                                                    DeviceModel deviceModel = devicePopInfo.getProduct();
                                                                    // The category of the product's battery type picks
                                                                    // the layout. 0 shows the case image, the content
                                                                    // image and all three levels. 1 hides the case image
                                                                    // and the case level. 2 hides the content image and
                                                                    // both side levels. Any other value matches no case,
                                                                    // so the visibilities stay as inflated.
                                                                    switch (ProductTypeMapper.getCategory(deviceModel.getBatteryType())) {
                                                                        case 0:
                                                                            ivDeviceCase.setVisibility(View.VISIBLE);
                                                                            ivDeviceContent.setVisibility(View.VISIBLE);
                                                                            llCaseBattery.setVisibility(View.VISIBLE);
                                                                            llLeftBattery.setVisibility(View.VISIBLE);
                                                                            llRightBattery.setVisibility(View.VISIBLE);
                                                                            break;
                                                                        case 1:
                                                                            ivDeviceCase.setVisibility(View.GONE);
                                                                            ivDeviceContent.setVisibility(View.VISIBLE);
                                                                            llCaseBattery.setVisibility(View.GONE);
                                                                            llLeftBattery.setVisibility(View.VISIBLE);
                                                                            llRightBattery.setVisibility(View.VISIBLE);
                                                                            break;
                                                                        case 2:
                                                                            ivDeviceCase.setVisibility(View.VISIBLE);
                                                                            ivDeviceContent.setVisibility(View.GONE);
                                                                            llCaseBattery.setVisibility(View.VISIBLE);
                                                                            llLeftBattery.setVisibility(View.GONE);
                                                                            llRightBattery.setVisibility(View.GONE);
                                                                            break;
                                                                    }
                                                                    // Both images are set whatever the category; an
                                                                    // image on a view made GONE is simply not drawn.
                                                                    ivDeviceContent.setImageResource(deviceModel.getContentImageRes());
                                                                    ivDeviceCase.setImageResource(deviceModel.getCaseImageRes());
                                                                }
                                                                Dialog dialog = builder.create();
                                                                // Unlike the loading and confirm dialogs, tapping
                                                                // outside closes this one.
                                                                dialog.setCanceledOnTouchOutside(true);

                                                                Window window = dialog.getWindow();
                                                                // All window changes are skipped if there is no
                                                                // window, but the dialog is still returned and the
                                                                // delayed post still scheduled.
                                                                if (window != null) {
                                                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                    // Clearing FLAG_DIM_BEHIND together with a dim
                                                                    // amount of 0 leaves the screen behind fully
                                                                    // visible.
                                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                                                    window.setDimAmount(0f);

                                                                    // Gravity BOTTOM moves the window to the lower edge
                                                                    // of the screen instead of the default centre.
                                                                    WindowManager.LayoutParams params = window.getAttributes();
                                                                    params.gravity = Gravity.BOTTOM;
                                                                    window.setAttributes(params);
                                                                }
                                                                // removeCallbacks first drops any pending post of
                                                                // the same task. If onCreateDialog runs again on
                                                                // this fragment, the 6000 ms delay restarts instead
                                                                // of a second run being queued alongside the first.
                                                                if (autoDismissDelay != 0) {
                                                                    handler.removeCallbacks(dismissTask);
                                                                    handler.postDelayed(dismissTask, autoDismissDelay);
                                                                }
                                                                return dialog;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // full package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The Handler is made here, on the thread that runs fragment callbacks, so it exists before
     * onCreateDialog posts to it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }
}
