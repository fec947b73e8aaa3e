/*
 * Shows a web page with a title bar, both taken from the launching intent's extras. Binding
 * creation checks that the four required views exist. BaseActivity then calls initViews to
 * configure the WebView and attach its clients, initData to set the title and load the URL, and
 * setListeners to wire the back icon. Because of that order, the clients and settings are in place
 * before the first load starts.
 */
package com.selviro.ai.ui;

import databinding.ActivityWebBinding;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.s_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.BrowseLongClickListener;
import app.listener.WebTitleChromeClient;
import app.listener.WebUrlOverrideClient;

import dialog.ClientHelper;
import app.assistant.dialog.ConfirmDialogFragment;

import r2.a_2;

import views.ViewFinder;

import v4.WebKeyListener;

import app.session.AppSession;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public static final int defaultFlag;

    public final ConfirmDialogFragment chromeHelper = new ConfirmDialogFragment();
    public final ClientHelper clientHelper = new ClientHelper();

    public String pageTitle;

    static {
        defaultFlag = 0;
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding() {
        // Inflated without a parent, because BaseActivity sets the root as the activity's content
        // view afterwards.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_web, null, false);
        // id always holds the view currently being looked up, so the thrown message names the
        // first missing one. For example, if tv_title is absent, the exception reports tv_title
        // even though web_view was never checked.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildView(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildView(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewFinder.findChildView(view, R.id.web_view);
                    if (webView != null) {
                        return new ActivityWebBinding((ConstraintLayout) view, ivBack, tvTitle, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // A missing or empty title leaves the layout's own title text in place.
        pageTitle = intent.getStringExtra("title");
        if (!AppSession.isEmpty(pageTitle)) {
            ((ActivityWebBinding) binding).tvTitle.setText(pageTitle);
        }
        String url = intent.getStringExtra("url");
        // Without a URL the WebView stays blank, though its clients and listeners are already
        // attached.
        if (AppSession.isEmpty(url)) {
            return;
        }
        ((ActivityWebBinding) binding).webView.loadUrl(url);
    }

    @Override
    public final void initViews() {
        ((ActivityWebBinding) binding).webView.setWebChromeClient(new WebTitleChromeClient(this));
        ((ActivityWebBinding) binding).webView.setWebViewClient(new WebUrlOverrideClient(this));
        // These settings apply to loads started after this point, which includes the load in
        // initData.
        WebSettings settings = ((ActivityWebBinding) binding).webView.getSettings();
        // LOAD_NO_CACHE sends every load to the network instead of using the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        ((ActivityWebBinding) binding).webView.setOnKeyListener(new WebKeyListener(1, this));// 处理返回键
        ((ActivityWebBinding) binding).webView.setOnLongClickListener(new BrowseLongClickListener(this, 1));
    }

    @Override
    public final void setListeners() {
        ((ActivityWebBinding) binding).ivBack.setOnClickListener(new s_2(9, this));
    }

}
