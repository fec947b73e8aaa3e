/*
 * Shows a year-month-day wheel picker as a dialog fragment. onCreateDialog inflates the layout and
 * checks each required child view in turn. It then sets the wheel's range from 1 January 1900 to
 * today, styles the labels, the curtain and the text, and attaches the OK and cancel handlers
 * before building the dialog. The OK handler is built from this dialog and the view binding, and
 * the public callback field is there for the caller to set.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.listener2.UserInfoDialogCallback;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.yinpage.R;

import java.util.Calendar;

import views.ViewFinder;

import wheeldate.PickerDate;

public class DatePickerDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public UserInfoDialogCallback callback;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_date_picker, null, false);
        // missingId tracks the view currently being looked up, so the exception at the end names
        // the first one that was absent.
        int missingId = R.id.date_picker;
        DateWheelLayout pickerView = (DateWheelLayout) ViewFinder.findChildViewById(contentView, R.id.date_picker);
        if (pickerView != null) {
            missingId = R.id.tv_cancel;
            View cancelView = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_cancel);
            if (cancelView != null) {
                missingId = R.id.tv_ok;
                View okView = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_ok);
                if (okView != null) {
                    missingId = R.id.view_height_line;
                    View heightLine = ViewFinder.findChildViewById(contentView, R.id.view_height_line);
                    if (heightLine != null) {
                        missingId = R.id.view_width_line;
                        View widthLine = ViewFinder.findChildViewById(contentView, R.id.view_width_line);
                        if (widthLine != null) {
                            // The root is cast to ConstraintLayout, so the layout's root view must
                            // be of that type.
                            ConstraintLayout rootLayout = (ConstraintLayout) contentView;
                            androidx.appcompat.widget.w_2 binding = new androidx.appcompat.widget.w_2(rootLayout,
                                    pickerView, cancelView, okView, heightLine, widthLine, 5);
                            builder.setView(rootLayout);
                            DateWheelLayout wheelLayout = (DateWheelLayout) binding.c;
                            // 获取当前日期
                            Calendar calendar = Calendar.getInstance();
                            int currentYear = calendar.get(Calendar.YEAR);
                            // Calendar.MONTH counts from 0, so March reads as 2 and is stored as
                            // 3, matching the 1-based month used for startDate.
                            int currentMonth = calendar.get(Calendar.MONTH) + 1;
                            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                            // 当前日期
                            PickerDate currentDate = new PickerDate();
                            currentDate.year = currentYear;
                            currentDate.month = currentMonth;
                            currentDate.day = currentDay;
                            // 1900年1月1日
                            PickerDate startDate = new PickerDate();
                            startDate.year = 1900;
                            startDate.month = 1;
                            startDate.day = 1;
                            // 设置日期范围
                            wheelLayout.n(startDate, currentDate, currentDate);

                            // 设置每列标签的间距
                            int padding = DisplayUtil.dpToPx(requireContext(), 8.0F);
                            wheelLayout.getYearLabelView().setPadding(0, 0, padding, 0);
                            wheelLayout.getMonthLabelView().setPadding(padding, 0, padding, 0);
                            wheelLayout.getDayLabelView().setPadding(padding, 0, 0, 0);

                            wheelLayout.setIndicatorEnabled(false);
                            // 设置选中项的背景圆角半径
                            wheelLayout.setCurtainEnabled(true);
                            wheelLayout.setAtmosphericEnabled(true);
                            wheelLayout.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
                            wheelLayout.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5.0F));
                            wheelLayout.setCurtainCorner(1);

                            // 设置可见项数
                            wheelLayout.setVisibleItemCount(3);
                            // 设置选中项的字体加粗
                            wheelLayout.setSelectedTextBold(true);

                            // 设置选中项的字体颜色
                            wheelLayout.setSelectedTextColor(getContext().getColor(R.color.text_color));

                            // Unselected rows use the same text_color as the selected row; they
                            // differ only by the bold weight and by size, 18 sp against 15 sp.
                            wheelLayout.setTextColor(getContext().getColor(R.color.text_color));
                            // 设置选项的字体大小
                            wheelLayout.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 18.0F)); // 选中项字体大小18sp
                            wheelLayout.setTextSize(DisplayUtil.spToPx(getContext(), 15.0F)); // 未选中项字体大小15sp

                            okView.setOnClickListener(new com.youth.banner.adapter.a_2(this, 13, binding));

                            // Cancel only dismisses the dialog; nothing is reported to callback.
                            cancelView.setOnClickListener(view -> {
                                dismiss();
                            });

                            AlertDialog customAlertDialog = builder.create();
                            customAlertDialog.setCanceledOnTouchOutside(true);
                            // The transparent background is set on the window here, at creation,
                            // whereas the country-code picker sets it in onStart.
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog.getWindow().setDimAmount(0.4f);

                            return customAlertDialog;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup has failed; the last assigned missingId is turned into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
