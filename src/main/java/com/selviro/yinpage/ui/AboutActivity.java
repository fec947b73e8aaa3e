/*
 * Shows the about screen. createBinding inflates the layout, checks that every required child view
 * exists and builds the binding. initData writes the version name and code into two text views,
 * and setupListeners attaches the back-button listener. Both of those read fields of the binding
 * that createBinding builds.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import databinding.AboutBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * 关于页面Activity
 * <p>
 * 显示应用版本信息：
 * <ul>
 *   <li>应用版本名称</li>
 *   <li>应用版本代码</li>
 * </ul>
 *
 * @see BaseActivity
 */
public class AboutActivity extends BaseActivity<AboutBinding> {
    
    /**
     * 初始化数据
     * 
     * <p>功能：</p>
     * <ul>
     *   <li>加载版本名称和版本码</li>
     * </ul>
     */
    @Override
    public final void initData() {
        // Both values are fixed literals formatted into string resources, so changing the shown
        // version means editing them here. The code is turned into text with String.valueOf before
        // it is passed.
        binding.versionNameView.setText(getString(R.string.app_version_name, "1.4.17"));
        binding.versionCodeView.setText(getString(R.string.app_version_code, String.valueOf(104017)));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with a null parent and attachToParent false, so nothing is attached here and
        // the root comes back as its own view.
        View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        int missingId;
        // 依次查找布局中必需的控件，缺失时报出对应的资源名
        missingViews:
        {
            // missingId is set before every lookup, so when a break leaves the block it holds the
            // id of the view that failed. For example, without iv_logo the block exits at that
            // step and the exception reports iv_logo's resource name. The title bar, logo, QR code
            // and info rows are required even though the binding does not keep them.
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (backButton == null) {
                break missingViews;
            }
            missingId = R.id.iv_logo;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.iv_qr_code;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.ll_about;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.ll_hotline;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.ll_working_hours;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.tv_version_code;
            TextView versionCodeView = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (versionCodeView == null) {
                break missingViews;
            }
            missingId = R.id.tv_version_name;
            TextView versionNameView = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (versionNameView == null) {
                break missingViews;
            }
            // Only the back button and the two version text views go into the binding. The root
            // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new AboutBinding((ConstraintLayout) root, backButton, versionCodeView, versionNameView);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWebView() {

    }

    /**
     * 设置事件监听器
     * 
     * <p>功能：</p>
     * <ul>
     *   <li>返回按钮点击事件</li>
     * </ul>
     */
    @Override
    public final void setupListeners() {
        binding.backButton.setOnClickListener(new s_2(12, this));

    }
}
