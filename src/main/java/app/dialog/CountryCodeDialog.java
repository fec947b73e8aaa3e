/*
 * Shows a searchable country calling-code picker as a dialog fragment. onCreateDialog inflates the
 * layout and checks each required child view in turn. It then loads the code list from the
 * phoneCode.json asset into both a kept full list and the adapter, and wires up the search box,
 * the close arrow and item clicks. filterCountries rebuilds the adapter's items from the kept full
 * list on each query, so onCreateDialog must load countryCodes before any filtering. onStart then
 * stretches the dialog window to full screen with a transparent background.
 */
package app.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.w_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionListener;

import app.adapter.CountryCodeAdapter;
import app.ui.listener.ActionCallbacks;

import com.selviro.lib.util.AssetUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;
import java.util.List;

import views.ViewFinder;

public class CountryCodeDialog extends DialogFragment {
    public w_2 binding;
    public CountryCodeAdapter adapter;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Full parsed list, which is never filtered itself; every search starts from it, and an empty
     * query restores it.
     */
    public List countryCodes;
    /**
     * Receives the chosen phone code; while it is null, tapping an item neither reports the code
     * nor dismisses the dialog.
     */
    public ActionCallbacks helper;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_country_code, null, false);
        // missingId is advanced before each lookup, so when a lookup fails the exception below
        // names the first view that was absent.
        int missingId = R.id.iv_arrow;
        ImageView arrowView = (ImageView) ViewFinder.findChildViewById(contentView, R.id.iv_arrow);
        if (arrowView != null) {
            missingId = R.id.rv_code;
            RecyclerView codeList = (RecyclerView) ViewFinder.findChildViewById(contentView, R.id.rv_code);
            if (codeList != null) {
                missingId = R.id.sv_search;
                SearchView searchView = (SearchView) ViewFinder.findChildViewById(contentView, R.id.sv_search);
                if (searchView != null) {
                    missingId = R.id.title_bar;
                    ConstraintLayout titleBar = (ConstraintLayout) ViewFinder.findChildViewById(contentView, R.id.title_bar);
                    if (titleBar != null) {
                        missingId = R.id.tv_title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_title);
                        if (titleView != null) {
                            FrameLayout rootLayout = (FrameLayout) contentView;
                            binding = new w_2(rootLayout, arrowView, codeList, searchView, titleBar, titleView, 4);

                            // Expands the search field so it is shown open, then drops its focus
                            // so the dialog opens without a focused field.
                            searchView.onActionViewExpanded();
                            ((SearchView) binding.e).clearFocus(); // 取消焦点

                            // adapter
                            requireContext();
                            // Orientation 1 is LinearLayoutManager.VERTICAL, with the item order
                            // not reversed.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
                            ((RecyclerView) binding.d).setLayoutManager(layoutManager);
                            RecyclerView recyclerView = (RecyclerView) binding.d;
                            // Language flag handed to the adapter once, at creation; it is not
                            // read again later.
                            boolean isChn = MultiLanguageUtils.isChinese(requireContext());
                            adapter = new CountryCodeAdapter(isChn);

                            recyclerView.setAdapter(adapter);

                            // 搜索框
                            ((SearchView) binding.e).setOnQueryTextListener(new ActionListener(11, this));

                            // Reports the picked item's phone code to helper and then closes the
                            // dialog.
                            adapter.itemClickListener = ing -> {
                                if (helper!=null){
                                    helper.searchResult(ing.getPhoneCode());
                                    dismiss();
                                }
                            };

                            // 初始化数据
                            Object o = GsonUtil.fromJson(AssetUtil.getJson("phoneCode.json", requireContext()), new CountryCodeListToken().getType());
                            // Kept as a raw list; filterCountries casts its elements back to
                            // CountryCodeAndPhoneCode.
                            countryCodes = (List) o;
                            adapter.setItems(countryCodes);

                            ((ImageView) binding.c).setOnClickListener(view -> {
                                dismiss();
                            });

                            builder.setView((FrameLayout) binding.b);

                            AlertDialog customAlertDialog = builder.create();
                            // Tapping outside cancels the dialog, and the area behind it is dimmed
                            // to 40 percent.
                            customAlertDialog.setCanceledOnTouchOutside(true);
                            customAlertDialog.getWindow().setDimAmount(0.4f);

                            return customAlertDialog;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; getResourceName turns the last ID
        // tried into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /** Shows the picker (the edit-phone screen's call). */
    public final void showDialog(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /**
     * Static so that a listener can call it with the dialog. A country matches when the query is a
     * substring of its Chinese name (case-sensitive), of its English name ignoring case, or of its
     * phone code; for example "ger" matches the English name Germany. An empty query first
     * restores the full list, but the loop still runs. Every string contains the empty string, so
     * all countries match and the full list is set again.
     */
    public static void filterCountries(CountryCodeDialog countryCodeDialog, String newText) {

        List<CountryCodeAndPhoneCode> cl = new ArrayList<>();
        if (StringUtil.isNullOrEmpty(newText)){
            countryCodeDialog.adapter.setItems(countryCodeDialog.countryCodes);
        }
        for (CountryCodeAndPhoneCode cc : (List<CountryCodeAndPhoneCode>) countryCodeDialog.countryCodes) {

            if (cc.getChineseName().contains(newText)
                    ||
                    cc.getEnglishName().toLowerCase().contains(newText.toLowerCase())
                    ||
                    cc.getPhoneCode().contains(newText)
            )
                cl.add(cc);
        }

        countryCodeDialog.adapter.setItems(cl);
    }


    @Override
    public final void onStart() {
        super.onStart();
        // 窗口背景设为透明
        Dialog dialog = getDialog();
        // The dialog or its window may not exist yet; in that case the window is left untouched.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics outMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // 设置窗口宽度和高度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity with both dimensions set to MATCH_PARENT makes the window fill the
        // screen. This relies on the transparent background set above, so that only the inflated
        // layout is visible.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }
}
