/*
 * Sets up a screen for entering a device name. It checks that the inflated layout has every
 * required view and wires the back and submit buttons to one listener class, told apart by index.
 * It gets a ProductController view model and, when its deviceLive is not yet set, creates it and
 * registers a callback with the controller. It then observes deviceLive and calls finishHost on
 * the controller.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.core.AppController;
import app.ui.listeners.DeviceNameCallback;
import app.ui.listeners.DeviceNameClickListener;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel2.ProductController;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import dialog.ConfirmDialog;

import nb.DeviceNameBinding;

import androidx.viewbinding.ViewBinding;

import u.ViewFinder;

public class DeviceNameActivity extends BaseActivity<DeviceNameBinding> {
    /**
     * The action index for the back button; the submit button passes 1 to the same listener class
     * instead.
     */
    public static final int DEFAULT_INDEX = 0;
    public final ConfirmDialog dialog = new ConfirmDialog();
    public ProductController viewModel;

    @Override
    public final void setupListeners() {
        binding.ivBack.setOnClickListener(new DeviceNameClickListener(this, DEFAULT_INDEX));
        binding.tvSubmit.setOnClickListener(new DeviceNameClickListener(this, 1));
    }

    @Override
    public final void setupWebView() {
        final Window window = getWindow();
        // Only the status bar colour is set here; no web view is touched.
        window.setStatusBarColor(getColor(R.color.bg_color2));
    }

    @Override
    public final ViewBinding createBinding() {
        // With a null parent and attachToRoot false, the inflated root comes back unattached and
        // later becomes the binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_device_name, null, false);
        // Every required child view must be present; otherwise report the first missing one
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findView(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findView(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.tv_device_name;
                EditText tvDeviceName = (EditText) ViewFinder.findView(view, R.id.tv_device_name);
                if (tvDeviceName != null) {
                    id = R.id.tv_submit;
                    TextView tvSubmit = (TextView) ViewFinder.findView(view, R.id.tv_submit);
                    if (tvSubmit != null) {
                        id = R.id.tv_title;
                        // The title bar and tv_title are only checked for presence; the binding
                        // keeps the root, back button, name field and submit button.
                        if ((TextView) ViewFinder.findView(view, R.id.tv_title) != null) {
                            return new DeviceNameBinding((ConstraintLayout) view, ivBack, tvDeviceName, tvSubmit);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new AppController(this).getViewModel(ProductController.class);
        // The callback is registered with the controller only while deviceLive is null, so a view
        // model that already holds one is not registered again.
        if (viewModel.deviceLive == null) {
            viewModel.deviceLive = new MutableLiveData<>();
            final MultiTypeCallback callback = new MultiTypeCallback(7, viewModel);
            viewModel.controller.onBottomListReceived(callback);
        }
        // The observer is bound to this activity's lifecycle and is added on every initData call,
        // even when deviceLive already existed.
        viewModel.deviceLive.observe(this, new DeviceNameCallback(this));
        viewModel.controller.finishHost();
    }
}
