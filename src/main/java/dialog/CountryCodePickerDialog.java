/*
 * Shows the country phone-code picker as a full-screen dialog with a search box over a list.
 * onCreateDialog inflates the layout, checks each child view it needs, and builds the binding. It
 * then wires the search box, adapter, item callback and back arrow, and parses the phoneCode.json
 * asset into countryCodes and the adapter. onStart styles the window after the dialog exists.
 * filterCountries reads countryAdapter and countryCodes, so it only works once onCreateDialog has
 * filled both.
 */
package dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.list.CountryCodeAdapter;
import databinding.DialogCountryCodeBinding;
import listener.ListItemCallback;
import actions.ActionListener;
import app.viewmodel.ResultDispatcher;

import com.selviro.lib.util.AssetUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import viewbinding.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public  class CountryCodePickerDialog extends DialogFragment {

    /**
     * Null until onCreateDialog has found all required views; it keeps the root, back arrow, list
     * and search view.
     */
    public DialogCountryCodeBinding binding;


    public CountryCodePickerDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_country_code, null, false);
        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        int id = R.id.iv_arrow;
        // id is set to each ID before it is looked up, so the exception at the end names the first
        // view that was not found.
        ImageView ivArrow = (ImageView) ViewFinder.findChildView(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.rv_code;
            RecyclerView rvCode = (RecyclerView) ViewFinder.findChildView(view, R.id.rv_code);
            if (rvCode != null) {
                id = R.id.sv_search;
                SearchView svSearch = (SearchView) ViewFinder.findChildView(view, R.id.sv_search);
                if (svSearch != null) {
                    id = R.id.title_bar;
                    // The title bar and title text are only checked for presence; the binding does
                    // not keep them.
                    if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.title_bar) != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewFinder.findChildView(view, R.id.tv_title) != null) {
                            binding = new DialogCountryCodeBinding((FrameLayout) view, ivArrow, rvCode, svSearch, 0);

                            // Expanding shows the search field at once instead of as an icon; the
                            // clearFocus call after it keeps the field from holding focus when the
                            // dialog opens.
                            binding.svSearch.onActionViewExpanded();
                            //设置搜索框失去焦点
                            binding.svSearch.clearFocus();

                            //手机选择界面的列表
                            requireContext();
                            // Orientation 1 is vertical, and false keeps the items in normal, not
                            // reversed, order.
                            binding.rvCode.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
                            // The adapter is stored in countryAdapter in the same statement,
                            // because the item callback below and filterCountries both reach it
                            // through that field.
                            binding.rvCode.setAdapter(countryAdapter = new CountryCodeAdapter(MultiLanguageUtils.isChinese(requireContext()),1));
                            //设置弹窗的搜索输入框的动作
                            binding.svSearch.setOnQueryTextListener(new ActionListener(4, this));

                            //设置list条目被点击时的监听器，
                            countryAdapter.itemCallback = new ListItemCallback(3, this);
                            //加载，和解析手机代码数据
                            countryCodes = (List) GsonUtil.fromJson(AssetUtil.getJson("phoneCode.json", requireContext()), new CountryCodeListToken().getType());
                            //更新用户界面的手机代码集合
                            countryAdapter.setItems(countryCodes);

                            //添加返回箭头的监听器
                            binding.ivArrow.setOnClickListener(new com.google.android.material.datepicker.s_2(22, this));

                            //将自定义布局放入builder中
                            builder.setView(binding.root);
                            Dialog dialog = builder.create();
                            //设置点击外部可关闭弹窗
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4f);   // 40%不透明度
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the resources turn id into a readable resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both the dialog and its window can be null at this point, and either case leaves the
        // window unstyled.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        // 设置窗口透明背景
        window.setBackgroundDrawable(new ColorDrawable(0x0));
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;  // 设置底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 填满屏幕宽度
        // Width and height both match the parent, so the window spans the whole screen.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;  // 填满屏幕高度
        window.setAttributes(params);


    }
    public CountryCodeAdapter countryAdapter;

    public ResultDispatcher listenerState;
    /** The screen told of a pick made through the adapter's click group (ActionClickListener kind 15). */
    public handler.ResultHandler listener;

    /**
     * Full parsed list, which filterCountries never replaces, so each search starts again from all
     * entries.
     */
    public List countryCodes;

    public static  final  int  DEFAULT_INDEX=0;
    /**
     * The Chinese name and phone code must contain the query as typed, while the English name is
     * compared ignoring case. For example, "chi" keeps an entry whose English name is "China", and
     * "86" keeps one whose phone code contains 86.
     */
    public static void filterCountries(CountryCodePickerDialog dialog, String query) {
        List<CountryCodeAndPhoneCode> filteredCountryCodes = new ArrayList<>();//始终要使用的集合
        // An empty query also passes the loop below, because every string contains "", so the
        // adapter ends with the full list either way.
        if (StringUtil.isNullOrEmpty(query)) {
            // 如果搜索栏为空，则应该恢复列表
            dialog.countryAdapter.setItems(dialog.countryCodes);
        }
        for (CountryCodeAndPhoneCode country : (List<CountryCodeAndPhoneCode>) dialog.countryCodes) {
            // 匹配搜索内容
            if (country.getChineseName().contains(query) ||
                    country.getEnglishName().toLowerCase().contains(query.toLowerCase()) ||
                    country.getPhoneCode().contains(query)) {
                filteredCountryCodes.add(country);
            }
        }
        // 更新 Adapter
        dialog.countryAdapter.setItems(filteredCountryCodes);
    }

}
