/*
 * Settings screen activity that builds its view binding by hand, fills the controls from stored
 * preferences and user state, and attaches tap handlers. createBinding inflates the layout and
 * checks every required view, failing with the missing view's resource name. The other methods
 * read the inherited binding field, so it must be set before they run. initData builds the
 * language options, gets the view model, restores the location switch and shows or hides the
 * account controls, while setupWebView sets the language label from the saved locale.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.UserManagerHolder;
import app.dialog.CommonDialog;
import app.dialog.OptionPickerDialog;
import app.ui.listener2.PrivacyCheckListener;
import app.ui.listener2.SettingsClickListener;
import app.viewmodel.ImageUploadViewModel;

import com.dd.ShadowLayout;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import databinding.SettingsBinding;

import java.util.List;
import java.util.Locale;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import viewutil.ViewFinder;

/**
 * Typed on SettingsBinding, which is the class createBinding returns.
 */
public class SettingsActivity extends BaseActivity<SettingsBinding> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in initData through ViewModelProvider, which keeps one instance for this activity
     * across configuration changes; null before initData.
     */
    public app.viewmodel2.UploadViewModel viewModel;

    /**
     * Both dialogs are created with the activity, one of each per instance.
     */
    public final OptionPickerDialog loadingDialog = new OptionPickerDialog();
    public final CommonDialog tipDialog = new CommonDialog();
    /**
     * Raw list of three display strings, null until initData fills it; the order is follow-system,
     * Chinese, English, so index 0 is the follow-system entry.
     */
    public List languageOptions;

    @Override
    public final void setupWebView() {
        // Only the language code is compared, so a locale such as zh_TW still counts as Chinese
        // and en_GB as English; any other language falls through to the follow-system label.
        Locale locale = MultiLanguageUtils.getLanguageSetting();

        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            binding.tvLanguage.setText(R.string.language_chinese);
        } else if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            binding.tvLanguage.setText(R.string.language_english);
        } else {
            binding.tvLanguage.setText(R.string.follow_system);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout, so
        // the layout's top element must be one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // Set before each lookup so that after a break it still names the view that was not found.
        int id;
        // 任一必需控件缺失时跳出，抛出带资源名的异常
        missingView:
        {
            // cl_title_bar, linearLayout and tv_title are only checked for presence and are not
            // passed to the binding.
            id = R.id.cl_title_bar;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingView;
            }
            id = R.id.linearLayout;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.ll_account_management;
            LinearLayout llAccountManagement = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llAccountManagement == null) {
                break missingView;
            }
            id = R.id.ll_change_language;
            LinearLayout llChangeLanguage = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llChangeLanguage == null) {
                break missingView;
            }
            id = R.id.ll_privacy_policy;
            LinearLayout llPrivacyPolicy = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llPrivacyPolicy == null) {
                break missingView;
            }
            id = R.id.ll_user_agreement;
            LinearLayout llUserAgreement = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llUserAgreement == null) {
                break missingView;
            }
            id = R.id.sl_account_management;
            ShadowLayout slAccountManagement = (ShadowLayout) ViewFinder.findChildViewById(rootView, id);
            if (slAccountManagement == null) {
                break missingView;
            }
            id = R.id.sw_record_location;
            Switch swRecordLocation = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swRecordLocation == null) {
                break missingView;
            }
            id = R.id.tv_account_management;
            TextView tvAccountManagement = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAccountManagement == null) {
                break missingView;
            }
            id = R.id.tv_language;
            TextView tvLanguage = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingView;
            }
            id = R.id.tv_sign_out;
            TextView tvSignOut = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSignOut == null) {
                break missingView;
            }
            id = R.id.tv_title;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            // Views are passed in this fixed order, which must match the SettingsBinding
            // constructor's parameter order.
            return new SettingsBinding((ConstraintLayout) rootView, ivBack, llAccountManagement, llChangeLanguage,
                    llPrivacyPolicy, llUserAgreement, slAccountManagement, swRecordLocation, tvAccountManagement,
                    tvLanguage, tvSignOut);
        }
        // Example: if ll_user_agreement is absent, the block exits with id set to it, and the
        // message ends with its full resource name, ending in id/ll_user_agreement.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        languageOptions = List.of(getString(R.string.follow_system), getString(R.string.language_chinese), getString(R.string.language_english));
        viewModel = new ViewModelProvider(this).get(app.viewmodel2.UploadViewModel.class);
        // Defaults to true when the key has never been stored, so the switch starts on.
        binding.swRecordLocation.setChecked(SpUtil.getInstance().getBoolean("is_record_location", true));

        // The branches touch different properties: the true branch only enables views, while the
        // false branch hides the sign-out text and the shadow layout and greys out and disables
        // the account row.
        if (UserManagerHolder.instance.c) {
            binding.tvSignOut.setEnabled(true);
            binding.tvAccountManagement.setTextColor(getResources().getColor(R.color.text_color));
            binding.llAccountManagement.setEnabled(true);
        } else {
            binding.tvSignOut.setVisibility(View.GONE);
            binding.tvAccountManagement.setTextColor(getResources().getColor(R.color.hint_text_color));
            binding.llAccountManagement.setEnabled(false);
            binding.slAccountManagement.setVisibility(View.GONE);
        }
    }

    /**
     * Each SettingsClickListener gets this activity and a distinct code from 0 to 5 that tells the
     * views apart; the location switch instead uses PrivacyCheckListener, which is not given the
     * activity.
     */
    @Override
    public final void setupListeners() {
        //返回
        binding.ivBack.setOnClickListener(new SettingsClickListener(this, 0));
        //位置服务
        binding.swRecordLocation.setOnCheckedChangeListener(new PrivacyCheckListener());
        //隐私政策
        binding.llPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 1));
        //用户条款
        binding.llUserAgreement.setOnClickListener(new SettingsClickListener(this, 2));
        //修改语言
        binding.llChangeLanguage.setOnClickListener(new SettingsClickListener(this, 3));
        //退出登录
        binding.tvSignOut.setOnClickListener(new SettingsClickListener(this, 4));
        //账号管理
        binding.llAccountManagement.setOnClickListener(new SettingsClickListener(this, 5));
    }
}
