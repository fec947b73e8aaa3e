/*
 * Shows a popup at the bottom of the screen with a device's name, picture and left, right and case
 * battery levels, and schedules dismissTask to run after timeoutMillis. onCreate makes the Handler
 * that dismiss, dismissSafely, onDestroy, cancelDismissTimer and onCreateDialog all use, so
 * onCreate must come first. onCreateDialog reads devicePopInfo, which must be set before the
 * dialog is built for its content to be filled, then posts dismissTask. Each closing path and
 * onDestroy remove that task again. showDialog refuses to add the fragment twice, and hideDialog
 * closes through the state-loss-tolerant path.
 */
package dialog;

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
import androidx.fragment.app.FragmentManager;

import app.dispatch.DispatchRunnable;

import com.dd.ShadowLayout;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DevicePopInfo;

import product.DeviceModel;

import app.util.ProductTypeMapper;

import viewbinding.ViewFinder;

public  class DeviceInfoDialog extends DialogFragment {

    /**
     * Read only inside onCreateDialog, so a change after the dialog is built does not reach the
     * shown views; if it is null, the layout keeps its own default texts and images.
     */
    public  DevicePopInfo  devicePopInfo;
    public static  final  int  DEFAULT_INDEX=0;
    /**
     * Final, so only the constructor sets it; a value of 0 would skip posting dismissTask in
     * onCreateDialog.
     */
    public final long timeoutMillis ;

    public DeviceInfoDialog() {
        // 6 × 1000 gives 6000 ms, so dismissTask runs six seconds after the dialog is built unless
        // it is removed first.
        this.timeoutMillis = 6*1000L;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler made with no arguments binds to the looper of the thread running onCreate, so
        // dismissTask later runs on that same thread.
        handler = new Handler();
    }
    @Override
    public void onDestroy() {
        // The pending dismissTask is removed so it cannot run after the fragment is gone.
        handler.removeCallbacks(dismissTask);
        // The task is removed before the super call, so nothing queued on the handler outlives
        // this fragment.
        super.onDestroy();
    }
    // 关闭弹窗并取消自动关闭任务
    @Override
    public final void dismiss() {
        // Closes first, then removes the pending task so it cannot run again on an already closed
        // dialog.
        super.dismiss();
        handler.removeCallbacks(dismissTask);
    }

    /** Closes the popup even when the host has already saved its state (the device page's onPause). */
    public final void dismissSafely() {
        // dismissAllowingStateLoss does not throw after the host has saved its state, where a
        // plain dismiss would; the pending task is removed afterwards, as in dismiss.
        dismissAllowingStateLoss();
        handler.removeCallbacks(dismissTask);
    }

    /** Shows the popup unless it is already added (the device page, when a connected device reports). */
    public final void showDialog(FragmentManager manager, String tag) {
        // isAdded is true once the fragment is added to a manager, so calling this while the popup
        // is showing does nothing instead of adding a second copy.
        if (!isAdded()) {
            show(manager, tag);
        }
    }

    /** Hides the popup (the device page, when the earbuds disconnect). */
    public final void hideDialog() {
        // Goes through dismissSafely, so hiding works even after the host has saved its state.
        dismissSafely();
    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the activity as its context, so the activity must be attached when the
        // dialog is created.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device, null, false);
        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        int id = R.id.iv_device_case;
        // id is set to each ID before it is looked up, so the exception at the end names the first
        // of the thirteen views that was not found.
        ImageView ivDeviceCase = (ImageView) ViewFinder.findChildView(view, R.id.iv_device_case);
        if (ivDeviceCase != null) {
            id = R.id.iv_device_content;
            ImageView ivDeviceContent = (ImageView) ViewFinder.findChildView(view, R.id.iv_device_content);
            if (ivDeviceContent != null) {
                id = R.id.ll_case_battery;
                View llCaseBattery = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_case_battery);
                if (llCaseBattery != null) {
                    id = R.id.ll_left_battery;
                    View llLeftBattery = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_left_battery);
                    if (llLeftBattery != null) {
                        id = R.id.ll_right_battery;
                        View llRightBattery = (LinearLayout) ViewFinder.findChildView(view, R.id.ll_right_battery);
                        if (llRightBattery != null) {
                            id = R.id.pb_battery_case;
                            ProgressBar pbBatteryCase = (ProgressBar) ViewFinder.findChildView(view, R.id.pb_battery_case);
                            if (pbBatteryCase != null) {
                                id = R.id.pb_battery_left;
                                ProgressBar pbBatteryLeft = (ProgressBar) ViewFinder.findChildView(view, R.id.pb_battery_left);
                                if (pbBatteryLeft != null) {
                                    id = R.id.pb_battery_right;
                                    ProgressBar pbBatteryRight = (ProgressBar) ViewFinder.findChildView(view, R.id.pb_battery_right);
                                    if (pbBatteryRight != null) {
                                        id = R.id.sl_device;
                                        // The shadow container is only checked for presence;
                                        // nothing below uses it.
                                        if ((ShadowLayout) ViewFinder.findChildView(view, R.id.sl_device) != null) {
                                            id = R.id.tv_battery_case;
                                            TextView tvBatteryCase = (TextView) ViewFinder.findChildView(view, R.id.tv_battery_case);
                                            if (tvBatteryCase != null) {
                                                id = R.id.tv_battery_left;
                                                TextView tvBatteryLeft = (TextView) ViewFinder.findChildView(view, R.id.tv_battery_left);
                                                if (tvBatteryLeft != null) {
                                                    id = R.id.tv_battery_right;
                                                    TextView tvBatteryRight = (TextView) ViewFinder.findChildView(view, R.id.tv_battery_right);
                                                    if (tvBatteryRight != null) {
                                                        id = R.id.tv_cancel;
                                                        View tvCancel = (TextView) ViewFinder.findChildView(view, R.id.tv_cancel);
                                                        if (tvCancel != null) {
                                                            id = R.id.tv_title;
                                                            TextView tvTitle = (TextView) ViewFinder.findChildView(view, R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                //将自定义布局放入builder中
                                                                builder.setView((ConstraintLayout) view);
                                                                //点击取消按钮
                                                                tvCancel.setOnClickListener(new com.google.android.material.datepicker.s_2(24, this));
                                                                //更新设备信息的内容
                                                                if(devicePopInfo != null){
                                                                    //更新设备名称
                                                                    tvTitle.setText(devicePopInfo.getDeviceInfo().getDeviceName());
                                                                    //获取设备一个通用电池信息
                                                                    BatteryInfo mBatteryInfo=devicePopInfo.getBatteryInfo();
                                                                    //1.左边的电池信息更新
                                                                    int leftBattery=mBatteryInfo.getLeftBattery();
                                                                    // A level of 0 shows "-" instead of "0%"; for
                                                                    // example, 85 shows "85%".
                                                                    tvBatteryLeft.setText(leftBattery ==0?"-":leftBattery +"%");
                                                                    //显示电量的UI控件的状态，电量大于20与否？
                                                                    if(leftBattery <20){
                                                                        // Levels below 20, including 0, use the low
                                                                        // drawables; 20 and above use the normal ones, so 19
                                                                        // shows as low and 20 as normal.
                                                                        pbBatteryLeft.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_low));
                                                                        pbBatteryLeft.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_low));
                                                                    }else{
                                                                        pbBatteryLeft.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_normal));
                                                                        pbBatteryLeft.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_normal));
                                                                    }
                                                                    // The bar takes the raw level, so a level of 0 draws
                                                                    // an empty bar while the text shows "-".
                                                                    pbBatteryLeft.setProgress(leftBattery);

                                                                    //2.右边的电池信息更新
                                                                    int rightBattery=mBatteryInfo.getRightBattery();
                                                                    // The right earbud follows the same rules as the
                                                                    // left: 0 shows "-", and below 20 counts as low.
                                                                    tvBatteryRight.setText(rightBattery ==0?"-":rightBattery +"%");
                                                                    //显示电量的UI控件的状态，电量大于20与否？
                                                                    if(rightBattery <20){
                                                                        pbBatteryRight.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_low));
                                                                        pbBatteryRight.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_low));
                                                                    }else{
                                                                        pbBatteryRight.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_normal));
                                                                        pbBatteryRight.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_normal));
                                                                    }
                                                                    // As on the left side, the bar's fill is the raw
                                                                    // right level.
                                                                    pbBatteryRight.setProgress(rightBattery);

                                                                    //3.盒子的电池信息更新
                                                                    int caseBattery=mBatteryInfo.getCaseBattery();
                                                                    // The case level uses the same 0 and below-20 rules
                                                                    // as the two earbuds.
                                                                    tvBatteryCase.setText(caseBattery ==0?"-":caseBattery +"%");
                                                                    //显示电量的UI控件的状态，电量大于20与否？
                                                                    if(caseBattery <20){
                                                                        pbBatteryCase.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_low));
                                                                        pbBatteryCase.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_low));
                                                                    }else{
                                                                        pbBatteryCase.setBackground(requireActivity().getDrawable(R.drawable.bg_battery_normal));
                                                                        pbBatteryCase.setProgressDrawable(requireActivity().getDrawable(R.drawable.progress_battery_normal));
                                                                    }
                                                                    // Set after the case drawables were chosen, so the
                                                                    // bar fills with the matching low or normal
                                                                    // drawable.
                                                                    pbBatteryCase.setProgress(caseBattery);

                                                                    //更新图片的显示控件
                                                                    DeviceModel product= devicePopInfo.getProduct();
                                                                    // The battery type is mapped to a category; 1 keeps
                                                                    // only the earbud picture and the left and right
                                                                    // rows, and 2 keeps only the case picture and the
                                                                    // case row. 0 shows everything, and any other result
                                                                    // matches no case and leaves the visibilities from
                                                                    // the layout.
                                                                    switch (ProductTypeMapper.getCategory(product.getBatteryType())) {
                                                                        case 1://仅单独-耳机
                                                                            ivDeviceCase.setVisibility(View.GONE);
                                                                            // With only the earbuds in this category, the case
                                                                            // picture and case battery row are hidden.
                                                                            ivDeviceContent.setVisibility(View.VISIBLE);
                                                                            llCaseBattery.setVisibility(View.GONE);
                                                                            llLeftBattery.setVisibility(View.VISIBLE);
                                                                            llRightBattery.setVisibility(View.VISIBLE);
                                                                            break;
                                                                        case 2://仅单独-盒子
                                                                            ivDeviceCase.setVisibility(View.VISIBLE);
                                                                            // With only the case in this category, the earbud
                                                                            // picture and both earbud battery rows are hidden.
                                                                            ivDeviceContent.setVisibility(View.GONE);
                                                                            llCaseBattery.setVisibility(View.VISIBLE);
                                                                            llLeftBattery.setVisibility(View.GONE);
                                                                            llRightBattery.setVisibility(View.GONE);
                                                                            break;
                                                                        case 0:// 耳机+盒子
                                                                            // With both earbuds and case in this category, every
                                                                            // picture and battery row is shown.
                                                                            ivDeviceCase.setVisibility(View.VISIBLE);
                                                                            ivDeviceContent.setVisibility(View.VISIBLE);
                                                                            llCaseBattery.setVisibility(View.VISIBLE);
                                                                            llLeftBattery.setVisibility(View.VISIBLE);
                                                                            llRightBattery.setVisibility(View.VISIBLE);
                                                                            break;
                                                                    }
                                                                    // Both pictures are set whatever the category,
                                                                    // including one that was just hidden, so a later
                                                                    // visibility change would show the right image.
                                                                    ivDeviceContent.setImageResource(product.getContentImageRes());
                                                                    ivDeviceCase.setImageResource(product.getCaseImageRes());
                                                                }

                                                                // Built from the builder after the view and all its
                                                                // content are in place.
                                                                Dialog dialog = builder.create();
                                                                //设置点击外部可关闭弹窗
                                                                dialog.setCanceledOnTouchOutside(true);

                                                                Window window = dialog.getWindow();
                                                                // getWindow can return null; then the window is left
                                                                // unstyled but the dialog is still returned.
                                                                if(window != null) {
                                                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // 设置窗口透明背景

                                                                    // 移除 FLAG_DIM_BEHIND 来取消背景变暗
                                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                                                    // 如果需要自定义背景变暗的透明度
                                                                     window.setDimAmount(0.0f);  // 完全透明，不变暗

                                                                    // 设置 Dialog 的位置
                                                                    WindowManager.LayoutParams params = window.getAttributes();
                                                                    // Only the gravity is changed; the width and height
                                                                    // in the window attributes stay as they were.
                                                                    params.gravity = Gravity.BOTTOM;  // 将 Dialog 放在底部
                                                                    window.setAttributes(params);

                                                                }
                                                                //该封装层级的自动取消，不是5S
                                                                //启动自动关闭定时任务
                                                                if(timeoutMillis != 0) {
                                                                    // Removing before posting means a rebuilt dialog
                                                                    // restarts the six-second countdown instead of
                                                                    // leaving two pending tasks.
                                                                    handler.removeCallbacks(dismissTask);
                                                                    // Counted from when the dialog is built, not from
                                                                    // when it becomes visible.
                                                                    handler.postDelayed(dismissTask, timeoutMillis);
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
        // Only reached when a lookup returned null; id then holds that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Null until onCreate, so calling dismiss, dismissSafely or cancelDismissTimer before then
     * would fail on this field.
     */
    public Handler handler;
    /**
     * One instance per fragment, so removeCallbacks in each closing path removes exactly the
     * runnable that onCreateDialog posted.
     */
    public final DispatchRunnable dismissTask = new DispatchRunnable(this);

    /** Removes the pending auto-dismiss, so the dialog stays until it is closed. */
    public final void cancelDismissTimer() {
        // Unlike dismiss, this leaves the dialog open and only stops the scheduled task.
        handler.removeCallbacks(dismissTask);
    }




}
