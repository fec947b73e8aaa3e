/*
 * Shows an LDAC on/off switch and keeps it in step with the device. initData does nothing;
 * setupWebView fetches the view model and observes its LDAC-state live data. onResume dereferences
 * viewModel, so it relies on setupWebView having run first. onResume reinstalls the receiver
 * callbacks, refreshes, and on models with advanced settings queries the LDAC state and observes
 * the mode live data again.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.datepicker.s_2;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.core.AppController;

import databinding.LdacBinding;

import product.DeviceModel;

import dialog.ScanState;

import app.dispatch.DispatchRunnable;

import java.util.HashMap;

import app.ui.listeners.LdacStateObserver;

import app.device.AppPrefs;
import app.device.DeviceRegistry;

import util.ViewFinder;

import viewmodel.DeviceInfoCallback;
import app.viewmodel2.DeviceInfoViewModel;

import widget.CheckedChangeListener;

public class LDACActivity extends BaseActivity<LdacBinding> {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }
    /**
     * Both constants end up 0, as in KeySettingActivity.
     */
    public static final int INITIAL_INDEX = INITIAL_VALUE;

    //==========Data===========

    public final ScanState ldacStateHelper = new ScanState();
    public final DispatchRunnable switchListener = new DispatchRunnable(13, LDACActivity.this);

    //==========ViewModel==========
    public DeviceInfoViewModel viewModel;
    /** The same view model under the name LdacStateObserver reads. */
    public DeviceInfoViewModel ldacViewModel;

    //==========Activity Life Cycle===========

    @Override
    public final void onResume() {
        super.onResume();

        // Replaced on every resume, before refresh() and the LDAC query, so replies to those
        // requests reach this view model.
        viewModel.dataReceiver.dataCallback = new DeviceInfoCallback(viewModel, 0);
        viewModel.statusReceiver.statusCallback = new DeviceInfoCallback(viewModel, 1);

        viewModel.refresh();

        HashMap registry = DeviceRegistry.deviceMap;
        DeviceModel batteryState = AppPrefs.INSTANCE.getCurrentState();

        // Without a stored model or advanced settings, no LDAC query is sent and the mode live
        // data is not observed.
        if (batteryState != null && batteryState.hasAdvancedSettings()) {
            viewModel.commandSender.queryLdacState();

            // Removes every observer this activity added to the mode live data, so each resume
            // leaves exactly one LdacStateObserver instead of stacking new ones.
            viewModel.getLdacModeLiveData().removeObservers(this);
            viewModel.getLdacModeLiveData().observe(this, new LdacStateObserver(this, 0));
        }
    }

    //==========Init Data===========

    @Override
    public final void initData() {

    }

    //==========Customized Method===========

    @Override
    public final void setupWebView() {
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));

        // Fetched here because initData is empty, which makes this method the one that sets both
        // view model fields.
        viewModel = (DeviceInfoViewModel) new AppController(this).getViewModel(DeviceInfoViewModel.class);
        ldacViewModel = viewModel;

        // The state live data is observed once, here, while the mode live data is re-observed on
        // each resume.
        viewModel.getLdacStateLiveData().observe(this, new LdacStateObserver(this, 1));
    }

    @Override
    public final void setupListeners() {
        binding.ivBack.setOnClickListener(new s_2(18, this));
        // Selector 3 routes switch changes for this screen inside CheckedChangeListener.
        binding.swLdac.setOnCheckedChangeListener(new CheckedChangeListener(3, this));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ldac, null, false);
        int id;
        // stops at the first required view that is missing
        missingId:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.ll_ldac;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.sl_ldac;
            if ((ShapeLinearLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.sw_ldac;
            Switch swLdac = (Switch) ViewFinder.findChildViewById(view, id);
            if (swLdac == null) break missingId;
            id = R.id.tv_hint;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            // Only the back button and the switch go into the binding; the other five views are
            // checked only so that a missing one fails early.
            return new LdacBinding((ConstraintLayout) view, ivBack, swLdac);
        }
        // id still holds the failed lookup, so the exception names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
