/*
 * Hosts the app's six main screens in a ViewPager2 that only changes page in code, with bottom
 * navigation, device-list and device-page events routed through HomeCallback instances. The
 * pager's pages and adapter are set up only after the signing-certificate check in setupWebView
 * passes. onResume and onBackPressed keep the device list and the device page consistent with
 * whether the registry's current device is connected. The back handler also records the page in
 * the view model's status LiveData, which onCreate reads to restore the pager after recreation.
 */
package com.selviro.yinpage.ui;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.base.BaseActivity;
import com.selviro.yinpage.ui.fragment.DeviceFragment;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;
import com.selviro.yinpage.ui.fragment.MineFragment;

import adapter.HomePagerAdapter;
import app.core.AppController;
import databinding.HomeBinding;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import dialog.ConfirmDialog;
import app.device.listener.HomeFragment;
import app.device.listener.WhiteNoiseFragment;
import app.ui.listeners.HomeCallback;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel2.DeviceCallbackViewModel;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity<HomeBinding> {

    public static final int INITIAL_INDEX = 0;
    /**
     * Each fragment is created once here, so the same instances live in pages and serve as keys
     * for every pages.indexOf lookup; androidx Fragment equality is identity.
     */
    public final FirstPairFragment firstPairFragment;
    public final DeviceListFragment deviceListFragment;
    public final DeviceFragment deviceFragment;
    public final HomeFragment toolsFragment;
    public final WhiteNoiseFragment settingsFragment;
    public final MineFragment mineFragment;
    public DeviceCallbackViewModel viewModel;

    /**
     * Order after setupWebView: 0 first pair, 1 device list, 2 device, 3 tools, 4 settings, 5
     * mine; stays empty when the signature check fails.
     */
    public final ArrayList<Fragment> pages;
    /**
     * Kept in a field so the same dialog instance is reused rather than created again.
     */
    public ConfirmDialog signatureErrorDialog;


    public HomeActivity() {
        firstPairFragment = new FirstPairFragment();
        deviceListFragment = new DeviceListFragment();
        deviceFragment = new DeviceFragment();
        toolsFragment = new HomeFragment();
        settingsFragment = new WhiteNoiseFragment();
        mineFragment = new MineFragment();

        pages = new ArrayList<>();
    }

    @Override
    public final void setupListeners() {
        deviceListFragment.listHelper = new HomeCallback(this);
        deviceFragment.tabHost = new HomeCallback(this);
        binding.bottomNavigation.setOnItemSelectedListener(new HomeCallback(this));
    }

    @Override
    public final void setupWebView() {
        // On a failed check the method returns before pages are added and before any adapter is
        // attached.
        if (!verifySignature()) return;

        ThemeUtil.setStatusBarTransparent(getWindow());
        // A null tint list makes the navigation icons keep their own drawable colours.
        binding.bottomNavigation.setItemIconTintList(null);
        pages.add(firstPairFragment);
        pages.add(deviceListFragment);
        pages.add(deviceFragment);
        pages.add(toolsFragment);
        pages.add(settingsFragment);
        pages.add(mineFragment);

        binding.viewPager.setUserInputEnabled(false);
        // With six pages, a limit of 5 keeps every page alive from any position; for example, from
        // page 0 pages 1 to 5 are all within reach.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), pages));
    }

    public final void switchToPage(int index) {
        binding.viewPager.setCurrentItem(index);
    }

    @Override
    public final void onBackPressed() {

        // Back on the device page (index 2) goes to the device list (index 1) and stores 1 in the
        // status LiveData; every other page falls through to the default back behaviour.
        if (binding.viewPager.getCurrentItem() == pages.indexOf(deviceFragment)) {
            switchToPage(pages.indexOf(deviceListFragment));
            viewModel.getStatusLive().setValue(pages.indexOf(deviceListFragment));
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is written on every state save, so this path runs after any recreation; the
        // page index itself comes from the view model, and a null value leaves the pager on its
        // default page.
        if (savedInstanceState != null && savedInstanceState.getBoolean("bundle_home_pos")) {
            Integer position = (Integer) viewModel.getStatusLive().getValue();
            if (position != null) {
                binding.viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Both the RCSP device and the registry's current device are disconnected when this
        // activity is left; a recreated Home keeps them.
        if (!isFinishing()) return;
        // The RCSP controller's in-use device is disconnected separately from the registry's
        // device below.
        BluetoothDevice traditionDevice = RCSPController.getInstance().getUsingDevice();
        if (traditionDevice != null) {
            RCSPController.getInstance().disconnectDevice(traditionDevice);
        }

        HashMap deviceList = DeviceRegistry.devices;
        DeviceRegistry deviceRegistry = AppPrefs.INSTANCE;
        if (deviceRegistry.hasUsingDevice()) {
            deviceRegistry.disconnect(deviceRegistry.usingDevice);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.info(className, "------------onResume---------------");
        // After a failed signature check there are no pages: the dialog is the only way forward.
        if (pages.isEmpty()) return;

        // A new callback replaces the RCSP info listener on each resume and is given the
        // registry's current state once, so the UI reflects changes made while paused.
        MultiTypeCallback callback = new MultiTypeCallback(5, viewModel);
        viewModel.rcspCallback.infoListener = callback;
        HashMap deviceList = DeviceRegistry.devices;
        DeviceRegistry deviceRegistry = AppPrefs.INSTANCE;
        callback.onStateChanged(DeviceRegistry.getCurrentState());

        Fragment fragment = pages.get(binding.viewPager.getCurrentItem());

        // Example: on the device list (1) with a connected current device, the pager moves to the
        // device page (2); on the device page with no or a disconnected device, it moves back to
        // 1. Other pages are left alone.
        if (fragment instanceof DeviceListFragment) {
            DeviceInfo deviceInfo = deviceRegistry.getCurrentDeviceInfo();
            if (deviceInfo != null && deviceInfo.isConnected()) {
                switchToPage(pages.indexOf(deviceFragment));
            }
        }

        if (fragment instanceof DeviceFragment) {
            DeviceInfo deviceInfo = deviceRegistry.getCurrentDeviceInfo();
            if (deviceInfo == null || !deviceInfo.isConnected()) {
                switchToPage(pages.indexOf(deviceListFragment));
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a marker is saved; the position is restored from the view model's status LiveData,
        // not from the bundle.
        outState.putBoolean("bundle_home_pos", true);
    }

    @Override
    public final ViewBinding createBinding() {
        // The permission result callback is registered under this class name before the view is
        // built.
        PermissionsUtil.registerResultCallback(className, this);
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // missingId tracks the view currently being looked up, so the exception names the first
        // one absent; e.g. navigation found but pager missing names vp_home.
        int missingId = R.id.bottom_navigation_view;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewFinder.findChildViewById(root, R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            missingId = R.id.vp_home;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(root, R.id.vp_home);
            if (viewPager != null) {
                return new HomeBinding((ConstraintLayout) root, bottomNavigationView, viewPager);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        // deviceLive is created when absent so observing it cannot hit null; the observer is tied
        // to this activity's lifecycle.
        viewModel = new AppController(this).getViewModel(DeviceCallbackViewModel.class);
        if (viewModel.deviceLive == null) {
            viewModel.deviceLive = new MutableLiveData<>();
        }
        viewModel.deviceLive.observe(this, new HomeCallback(this));
    }

    // Blocks the app with a dialog when the signing certificate does not match the expected one
    private boolean verifySignature() {
        PackageManager packageManager = getPackageManager();
        // Stays 0 if the package lookup throws, which does not equal the constant compared below,
        // so the check fails.
        int secKey = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.selviro.yinpage", PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature's hashCode is compared with the fixed value.
            Signature sign = signs[0];
            secKey = sign.hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        if (secKey != -1169086467) {
            if (signatureErrorDialog == null) {
                signatureErrorDialog = new ConfirmDialog();
            }

            // The isAdded check prevents adding the same dialog fragment a second time while it is
            // showing.
            if (!signatureErrorDialog.isAdded()) {
                signatureErrorDialog.title = getString(R.string.signature_error_title);
                signatureErrorDialog.cancelable = false;
                signatureErrorDialog.showClose = true;
                signatureErrorDialog.message = getString(R.string.signature_error_msg);
                // Confirming closes the activity; the dismiss callback is attached after show.
                signatureErrorDialog.confirmCallback = () -> finish();
                signatureErrorDialog.show(getSupportFragmentManager(), className);
                signatureErrorDialog.dismissCallback = new HomeCallback(this);
            }
            return false;
        }

        return true;
    }
}
