/*
 * Builds a date-wheel dialog whose OK and cancel buttons are handled by click listeners that
 * receive this fragment. onCreateDialog first falls back from listener to callback. It then
 * inflates the layout, checks each required child view and wraps them in a binding. Next it gives
 * the wheel a 1900-01-01 date and today's date, styles the labels and rows, and attaches the two
 * listeners. The created dialog closes on an outside touch and draws over a transparent window
 * background.
 */
package dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;

import app.ui.listeners.UserInfoDialogListener;

import viewbinding.ViewFinder;

import java.util.Calendar;

import entity.DateValue;

public  class DatePickerDialog extends DialogFragment {


    /**
     * Set by the host before the dialog is created; if it is left null, it takes the value of
     * callback in onCreateDialog.
     */
    public UserInfoDialogListener listener;
    /** The listener under the name the app.ui.listeners click listener sets; taken when no listener is set. */
    public UserInfoDialogListener callback;

    public static  final  int  DEFAULT_ZERO=0;
    public DatePickerDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only an unset listener is filled, so when both fields are set, listener wins; when both
        // are null, listener stays null.
        if (listener == null) {
            listener = callback;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_date_picker, null, false);
        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        int id = R.id.date_picker;
        // id is set to each ID before it is looked up, so the exception at the end names the first
        // view that was not found.
        DateWheelLayout datePickerLayout = (DateWheelLayout) ViewFinder.findChildView(view, R.id.date_picker);
        if (datePickerLayout != null) {
            id = R.id.tv_cancel;
            View tvCancel = (TextView) ViewFinder.findChildView(view, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_ok;
                View tvOk = (TextView) ViewFinder.findChildView(view, R.id.tv_ok);
                if (tvOk != null) {
                    id = R.id.view_height_line;
                    View heightLine = ViewFinder.findChildView(view, R.id.view_height_line);
                    if (heightLine != null) {
                        id = R.id.view_width_line;
                        View widthLine = ViewFinder.findChildView(view, R.id.view_width_line);
                        if (widthLine != null) {
                            // Built only after all five views exist; the dialog root and the wheel
                            // are read back from this object below.
                            androidx.appcompat.widget.w_2 binding = new androidx.appcompat.widget.w_2((ConstraintLayout) view,
                                    datePickerLayout, tvCancel, tvOk, heightLine, widthLine, 6);
                            //将自定义布局放入builder中
                            builder.setView(binding.j());

                            // 初始化 DateWheelLayout
                            DateWheelLayout datePicker = (DateWheelLayout) binding.c;
                            // 获取当前日期的最新值
                            Calendar calendar = Calendar.getInstance();
                            int currentYear = calendar.get(Calendar.YEAR);
                            // For example, in March Calendar.MONTH returns 2, so currentMonth
                            // becomes 3.
                            int currentMonth = calendar.get(Calendar.MONTH) + 1;  // Calendar 的月份从 0 开始，所以加 1
                            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                            // 设置默认选中项的年月日为当前日期
                            DateValue curDate = new DateValue();
                            // Today's date is read once, when the dialog is created, so a dialog
                            // kept open past midnight still holds the earlier day.
                            curDate.year = currentYear;
                            curDate.month = currentMonth;
                            curDate.day = currentDay;
                            // 设置最小日期为 1900 年 1 月 1 日
                            DateValue minDate = new DateValue();
                            minDate.year = 1900;  // 1900 年
                            minDate.month = 1;     // 1 月
                            minDate.day = 1;     // 1 日

                            // 应用给控件
                            datePicker.n(minDate, curDate, curDate);

                            // One 8 dp value, turned into pixels, is shared by all three labels.
                            int paddingHeight= DisplayUtil.dpToPx(requireContext(),8f);
                            // 获取年份的 TextView 并设置padding
                            TextView yearLabel = datePicker.getYearLabelView();
                            // The year gets padding only on its right, the month on both sides and
                            // the day only on its left, so the added space sits between the
                            // columns and not at the outer edges.
                            yearLabel.setPadding(0, 0, paddingHeight, 0);  // 左,上,右,下

                            // 获取月份的 TextView 并设置 Padding
                            TextView monthLabel = datePicker.getMonthLabelView();
                            monthLabel.setPadding(paddingHeight, 0, paddingHeight, 0);

                            // 获取天数的 TextView 并设置 Padding
                            TextView dayLabel = datePicker.getDayLabelView();
                            dayLabel.setPadding(paddingHeight, 0, 0, 0);

                            datePicker.setIndicatorEnabled(false);
                            datePicker.setCurtainEnabled(true);
                            datePicker.setAtmosphericEnabled(true);
                            // Colours are read from resources through getContext, so they follow
                            // the current theme and configuration.
                            datePicker.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                            datePicker.setCurtainRadius(DisplayUtil.dpToPx(getContext(),5));
                            datePicker.setCurtainCorner(1);
                            datePicker.setVisibleItemCount(3);
                            datePicker.setSelectedTextBold(true);
                            datePicker.setSelectedTextColor(getContext().getColor(R.color.text_color));
                            datePicker.setTextColor(getContext().getColor(R.color.text_color));
                            datePicker.setSelectedTextSize(DisplayUtil.spToPx(getContext(),18f));
                            // Selected rows use 18 sp and the other rows 15 sp; both are turned
                            // into pixels before they reach the wheel.
                            datePicker.setTextSize(DisplayUtil.spToPx(getContext(),15f));

                            //确定按钮的监听
                            tvOk.setOnClickListener(new com.youth.banner.adapter.ActionClickListener(this, 25, binding));

                            //取消按钮的监听
                            tvCancel.setOnClickListener(new com.google.android.material.datepicker.s_2(23, this));

                            // The builder's view was set above, so the created dialog shows the
                            // inflated layout rather than a default one.
                            Dialog dialog = builder.create();
                            //设置点击外部可关闭弹窗
                            dialog.setCanceledOnTouchOutside(true);

                            // Clears the default window background so only the inflated layout's
                            // own shapes are drawn.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setDimAmount(0.4f);   // 40%不透明度
                            return dialog;
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id then holds the ID of that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
