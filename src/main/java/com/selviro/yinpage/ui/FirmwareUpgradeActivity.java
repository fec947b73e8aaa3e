/*
 * Shows the connected device's firmware state and lets the user start an upgrade. initData chooses
 * one of two paths by the current device's protocol. Protocol 2 queries the device with two
 * DeviceInfoRequest commands and fetches server firmware info into rcspHelper. Every other case,
 * including no device, installs an OtaCallback on the device bridge when needed and fetches
 * firmware info into the bridge. The observers then drive updateVersionInfo, showUpgradeConfirm
 * and showUpgradeResult. One confirm dialog serves both the upgrade prompt and the exit prompt
 * that onBackPressed shows while an upgrade is running.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.selviro.lib.util.VersionUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import api.ServiceLocator;

import app.listener.ApiResponseCallback;

import app.core.AppController;

import dialog.ConfirmDialog;

import app.viewmodel.ResultDispatcher;

import java.util.HashMap;

import product.ChargingState;
import product.DeviceModel;

import databinding.ActivityFirmwareUpgradeBinding;

import app.device.AppPrefs;
import app.device.DeviceRegistry;

import app.device.model.BtUpgradeModel;

import observers.IndexedObserver;

import bridge.DeviceBridge;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.FirmwareUpgradeObserver;
import app.ui.listeners.FirmwareUpgradeClickListener;
import app.ui.listeners.FirmwareUpgradeListener;

import views.ViewFinder;

import app.viewmodel2.OtaCallback;
import app.viewmodel2.OtaViewModel;

// 固件升级页面 - 检测固件版本，支持升级确认与进度显示
public class FirmwareUpgradeActivity extends BaseActivity<ActivityFirmwareUpgradeBinding> {

    public static final int INITIAL_STATE = 0;
    /**
     * Shared by the upgrade confirmation and the exit-during-upgrade prompt. Because of the
     * isAdded checks, whichever prompt is showing blocks the other.
     */
    public final ConfirmDialog upgradeDialog = new ConfirmDialog();
    public OtaViewModel viewModel;
    /**
     * Set in initData to 2 for protocol-2 devices and to 1 otherwise, so it records which path was
     * taken.
     */
    public int upgradeMode;

    @Override
    public final void setupListeners() {
        // 返回按钮点击监听
        binding.ivBack.setOnClickListener(new FirmwareUpgradeClickListener(this, 0));
        // 升级进度条点击监听
        binding.piUpgrade.setOnClickListener(new FirmwareUpgradeClickListener(this, 1));
        // 演示升级入口点击监听
        binding.tvUpgradeDemo.setOnClickListener(new FirmwareUpgradeClickListener(this, 2));
    }

    @Override
    public final void setupWebView() {
    }

    // 显示升级结果 - 根据升级结果更新UI状态
    public final void showUpgradeResult(final String upgradeResult) {
        // A null result falls back to the generic failure string. The progress bar and upgrade
        // button are hidden in both cases.
        if (upgradeResult != null) {
            binding.tvUpgradeTip.setText(upgradeResult);
        } else {
            binding.tvUpgradeTip.setText(R.string.upgrade_failed);
        }
        binding.piUpgrade.setVisibility(View.INVISIBLE);
        binding.tvUpgrade.setVisibility(View.INVISIBLE);
    }

    // 显示升级确认对话框 - 弹出升级提示对话框
    public final void showUpgradeConfirm(final String versionName) {
        // Without a version name no dialog appears, since the message needs the name to fill in.
        if (versionName == null) {
            return;
        }
        if (!upgradeDialog.isAdded()) {
            upgradeDialog.title = getString(R.string.firmware_upgrade);
            upgradeDialog.message = getString(R.string.upgrade_confirm, versionName);
            // ResultDispatcher, built with code 11 and this activity, receives the user's answer.
            upgradeDialog.listener = new ResultDispatcher(11, this);
            upgradeDialog.show(getSupportFragmentManager(), className);
        }
    }

    // 更新版本信息显示 - 根据版本判定更新UI提示
    public final void updateVersionInfo(final String currentVersion, final String latestVersion) {
        // An upgrade is offered only when both strings pass isValidVersion and
        // compareVersions(latest, current) returns a positive value. An invalid string on either
        // side is treated like "already latest": the tip is hidden and the button offers a fresh
        // check.
        if (VersionUtil.isValidVersion(currentVersion)
                && VersionUtil.isValidVersion(latestVersion)
                && VersionUtil.compareVersions(latestVersion, currentVersion) > 0) {
            binding.tvUpgradeTip.setText(getString(R.string.upgrade_available, latestVersion));
            binding.tvUpgrade.setText(R.string.upgrade_now);
            binding.clUpgradeTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvUpgradeTip.setText(R.string.latest_version);
            binding.tvUpgrade.setText(R.string.check_upgrade);
            binding.clUpgradeTip.setVisibility(View.INVISIBLE);
        }
    }

    // 处理返回键按下事件（升级中拦截）
    @Override
    public final void onBackPressed() {
        // While otaRunning is true, back does not leave the screen. It asks for confirmation
        // instead, and FirmwareUpgradeListener handles the answer. Otherwise back behaves
        // normally.
        if (viewModel.otaRunning) {
            if (!upgradeDialog.isAdded()) {
                upgradeDialog.title = getString(R.string.upgrade_exit_tip);
                upgradeDialog.message = getString(R.string.upgrade_exit_confirm);
                upgradeDialog.listener = new FirmwareUpgradeListener(this);
                upgradeDialog.show(getSupportFragmentManager(), className);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent. Its root becomes the binding's
        // ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_firmware_upgrade, null, false);
        // 依次查找必需的子视图，缺失时记录其 ID
        int missingId = R.id.cl_title_bar;
        missing:
        {
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) == null) {
                break missing;
            }
            missingId = R.id.cl_upgrade_tip;
            ConstraintLayout clUpgradeTip = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_upgrade_tip);
            if (clUpgradeTip == null) {
                break missing;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack == null) {
                break missing;
            }
            missingId = R.id.ll_upgrade_info;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_upgrade_info) == null) {
                break missing;
            }
            missingId = R.id.pi_upgrade;
            LinearProgressIndicator piUpgrade = (LinearProgressIndicator) ViewFinder.findChildViewById(view, R.id.pi_upgrade);
            if (piUpgrade == null) {
                break missing;
            }
            missingId = R.id.tv_firmware_version;
            TextView tvFirmwareVersion = (TextView) ViewFinder.findChildViewById(view, R.id.tv_firmware_version);
            if (tvFirmwareVersion == null) {
                break missing;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) {
                break missing;
            }
            missingId = R.id.tv_update_content_tip;
            TextView tvUpdateContentTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_update_content_tip);
            if (tvUpdateContentTip == null) {
                break missing;
            }
            missingId = R.id.tv_update_content_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_update_content_title) == null) {
                break missing;
            }
            missingId = R.id.tv_upgrade;
            TextView tvUpgrade = (TextView) ViewFinder.findChildViewById(view, R.id.tv_upgrade);
            if (tvUpgrade == null) {
                break missing;
            }
            missingId = R.id.tv_upgrade_demo;
            TextView tvUpgradeDemo = (TextView) ViewFinder.findChildViewById(view, R.id.tv_upgrade_demo);
            if (tvUpgradeDemo == null) {
                break missing;
            }
            missingId = R.id.tv_upgrade_tip;
            TextView tvUpgradeTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_upgrade_tip);
            if (tvUpgradeTip == null) {
                break missing;
            }
            // cl_title_bar, ll_upgrade_info, tv_title and tv_update_content_title are only checked
            // for presence and not passed to the binding.
            return new ActivityFirmwareUpgradeBinding((ConstraintLayout) view, clUpgradeTip, ivBack,
                    piUpgrade, tvFirmwareVersion, tvUpdateContentTip, tvUpgrade, tvUpgradeDemo, tvUpgradeTip);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The view model is obtained through AppController built with this activity, keyed by the
        // class.
        this.viewModel = (OtaViewModel) (new AppController(this)).get(OtaViewModel.class);

        // 获取当前连接设备类型
        HashMap deviceMap = DeviceRegistry.deviceMap;
        DeviceRegistry manager = AppPrefs.registry;
        DeviceModel realDevice = manager.getCurrentDevice();
        // 满足条件的设备显示演示升级入口
        if (realDevice != null && realDevice instanceof ChargingState) {
            binding.tvUpgradeDemo.setVisibility(View.VISIBLE);
        }
        // 协议类型为 2 的设备：直接向设备查询版本信息
        if (realDevice != null && realDevice.getProtocol() == 2) {
            // Records that version data comes straight from the device on this path.
            upgradeMode = 2;
            // The observer is registered before any request is sent on this path.
            viewModel.getOtaInfo().observe(this, new FirmwareUpgradeObserver(this, 0));

            BtUpgradeModel btOtaViewModel = viewModel.rcspHelper;
            DeviceCommManager device = manager.getCommManager();
            // Without a comm manager, no device command and no server request is made. Only the
            // observer is in place.
            if (device != null) {
                // The two info requests go out in order, with arguments 0x01 and then 0x02.
                DeviceInfoRequest cmd = new DeviceInfoRequest((byte) 0x01);
                device.sendRequest(cmd);
                DeviceInfoRequest cmd2 = new DeviceInfoRequest((byte) 0x02);
                device.sendRequest(cmd2);
                DeviceModel data = manager.getCurrentDevice();
                if (data != null) {
                    // The product ID is sent as its String.valueOf form. The response goes to
                    // rcspHelper through ApiResponseCallback code 5.
                    ServiceLocator.getApi().getFirmwareInfo(String.valueOf(data.getProductId()))
                            .enqueue(new ApiResponseCallback(5, btOtaViewModel));
                }
            }
        } else {
            // Reached for any other protocol and also when no device is current.
            upgradeMode = 1;
            // IndexedObserver gets code 16 and realDevice, which may be null on this branch.
            this.viewModel.getVersionData().observe(this, new IndexedObserver(this, 16, realDevice));
            OtaViewModel deviceOtaViewModel = this.viewModel;
            // nameData and the bridge callback are created together, only once per view model. A
            // later initData on the same model reuses both and only adds an observer.
            if (deviceOtaViewModel.nameData == null) {
                deviceOtaViewModel.nameData = new MutableLiveData();
                OtaCallback otaCallback = new OtaCallback(deviceOtaViewModel, 1);
                deviceOtaViewModel.deviceBridge.callback = otaCallback;
            }
            deviceOtaViewModel.nameData.observe(this, new FirmwareUpgradeObserver(this, 1));

            DeviceBridge deviceOtaViewModel1 = this.viewModel.deviceBridge;
            DeviceModel data1 = manager.getCurrentDevice();
            if (data1 != null) {
                // Code 6 routes the server's firmware info to the device bridge instead of
                // rcspHelper.
                ServiceLocator.getApi().getFirmwareInfo(String.valueOf(data1.getProductId()))
                        .enqueue(new ApiResponseCallback(6, deviceOtaViewModel1));
            }
        }
    }
}
