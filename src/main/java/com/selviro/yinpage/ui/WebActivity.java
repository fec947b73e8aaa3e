/*
 * Shows one web page inside the app. BaseActivity inflates the layout through createBinding, then
 * calls setupWebView, initData and setupListeners in that order. The title and address arrive as
 * the "title" and "url" intent extras. Because the WebView is set up before initData runs,
 * JavaScript, DOM storage and the file-access settings are already in place when loadUrl is
 * called, and the back icon just finishes the activity.
 */
package com.selviro.yinpage.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import databinding.ActivityWebBinding;

import androidx.viewbinding.ViewBinding;

import viewutil.ViewFinder;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent, and each required child is then looked up in
        // turn. id always holds the view being checked, so the exception names the first one
        // missing: for example, R.id.tv_title when the title bar and back icon exist but the title
        // view does not.
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        int id = R.id.cl_title_bar;
        if (ViewFinder.findChildView(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildView(view, R.id.iv_back);
            if (backButton != null) {
                id = R.id.tv_title;
                TextView titleView = (TextView) ViewFinder.findChildView(view, R.id.tv_title);
                if (titleView != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewFinder.findChildView(view, R.id.web_view);
                    if (webView != null) {
                        // The title bar is only checked for presence; the binding keeps the root,
                        // the back icon, the title view and the web view.
                        return new ActivityWebBinding((ConstraintLayout) view, backButton, titleView, webView);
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
        String title = intent.getStringExtra("title");
        // A null or empty title leaves whatever text the layout gives the title view.
        if (!StringUtil.isNullOrEmpty(title)) ((ActivityWebBinding) binding).tvTitle.setText(title);
        String url = intent.getStringExtra("url");
        // With a null or empty url the page stays blank and no load is tried.
        if (StringUtil.isNullOrEmpty(url)) return;
        ((ActivityWebBinding) binding).webView.loadUrl(url);
    }

    @Override
    public final void setupListeners() {
        ((ActivityWebBinding) binding).ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public final void setupWebView() {
        ((ActivityWebBinding) binding).webView.setWebChromeClient(new WebChromeClient());
        ((ActivityWebBinding) binding).webView.setWebViewClient(new WebViewClient());
        ((ActivityWebBinding) binding).webView.getSettings().setJavaScriptEnabled(true);
        ((ActivityWebBinding) binding).webView.getSettings().setDomStorageEnabled(true);
        ((ActivityWebBinding) binding).webView.getSettings().setAllowFileAccess(true);
        ((ActivityWebBinding) binding).webView.getSettings().setAllowFileAccessFromFileURLs(false);
        ((ActivityWebBinding) binding).webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }
}
