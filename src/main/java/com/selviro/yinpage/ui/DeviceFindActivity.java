/*
 * Runs the find-device screen, where the user can ring a connected device and see its name.
 * setupWebView fetches the DeviceConnectViewModel and marks the name row red when no device is
 * connected. initData then uses that view model to observe device info and publish the last-used
 * device, so setupWebView has to run before initData. The play button's selected state is the only
 * record of whether ringing is on, and updatePlayButton flips it. On both finish and destroy, the
 * view model is asked to connect in NORMAL mode with the shared connectionListener.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.model.DeviceFindHelper;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.MediaManagerHolder;
import app.ui.listeners.DeviceFindCallback;
import app.ui.listeners.DeviceFindClickListener;
import app.viewmodel2.DeviceConnectViewModel;

import com.selviro.lib.util.BluetoothUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.base.BaseActivity;

import dialog.ConfirmDialog;

import java.util.HashMap;

import app.device.mode.ConnectMode;

import databinding.DeviceFindBinding;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

/**
 * 设备查找Activity
 *
 * 用于查找和播放设备声音：
 * <ul>
 *   <li>连接状态：设备未连接时提示</li>
 *   <li>播放控制：播放设备声音以便查找</li>
 *   <li>地图切换：支持切换到旧版地图</li>
 * </ul>
 *
 * @see BaseActivity
 * @see DeviceConnectViewModel
 * @see DeviceFindHelper
 */
public class DeviceFindActivity extends BaseActivity<DeviceFindBinding> {
    /**
     * 设备连接 ViewModel
     * <p>
     * 处理设备连接和声音播放的业务逻辑
     */
    public DeviceConnectViewModel viewModel;
    /**
     * 加载对话框
     */
    public final ConfirmDialog loadingDialog = new ConfirmDialog();
    /**
     * 设备连接回调
     */
    public final DeviceFindCallback connectionListener = new DeviceFindCallback(this);
    /** The same listener under the name the find-sound confirm dialog's answer reads. */
    public final DeviceFindCallback statusListener = connectionListener;

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_device_find, null, false);
        int missingId;
        // 依次查找布局中必需的控件，缺失时报出对应的资源名
        missingViews:
        {
            // missingId is assigned before each lookup, so the exception after the block names the
            // first absent view. The content row, guide text and title are required but not kept
            // in the binding.
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (backButton == null) {
                break missingViews;
            }
            missingId = R.id.ivProduct;
            ImageView productImage = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (productImage == null) {
                break missingViews;
            }
            missingId = R.id.iv_to_old_map;
            ImageView oldMapButton = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (oldMapButton == null) {
                break missingViews;
            }
            missingId = R.id.ll_content;
            if ((LinearLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.llPlay;
            LinearLayout playLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (playLayout == null) {
                break missingViews;
            }
            missingId = R.id.play_sound_guide;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.tvDeviceName;
            TextView deviceNameText = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (deviceNameText == null) {
                break missingViews;
            }
            missingId = R.id.tvPlay;
            TextView playText = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (playText == null) {
                break missingViews;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            return new DeviceFindBinding((ConstraintLayout) root, backButton, productImage, oldMapButton,
                    playLayout, deviceNameText, playText);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化视图
     *
     * <strong>功能：</strong>
     * <ul>
     *   <li>获取ViewModel</li>
     *   <li>设备未连接时更新连接状态UI</li>
     * </ul>
     */
    @Override
    public final void setupWebView() {
        viewModel = (DeviceConnectViewModel) new ViewModelProvider(this).get(DeviceConnectViewModel.class);

        // Only the not-connected case changes the row; when a device is connected, the row keeps
        // its layout appearance here.
        boolean isDeviceConnected2 = viewModel.isDeviceConnected2();
        if (!isDeviceConnected2) {
            binding.deviceNameText.setText(getString(R.string.device_not_connected));
            binding.deviceNameText.setTextColor(getColor(R.color.color_d12c2c));
            // Puts the red dot on the start side and no drawable on the other sides, since a
            // resource id of 0 means none.
            binding.deviceNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_red_dot, 0, 0, 0);
        }
    }

    /**
     * 初始化数据
     * <p>
     * 初始化设备查找功能：
     * <ul>
     *   <li>初始化播放状态</li>
     *   <li>注册设备信息监听器</li>
     *   <li>读取最后记录的设备并更新设备信息</li>
     * </ul>
     */
    @Override
    public final void initData() {
        MediaManagerHolder.instance.init();
        // The observer is attached before any value is set. LiveData keeps the latest value and
        // delivers it once the activity is at least started, so the device published below is not
        // lost.
        viewModel.deviceInfoLive.observe(this, new DeviceFindCallback(this));
        HashMap deviceMap = DeviceRegistry.deviceMap;
        String lastMac = AppPrefs.instance.currentMac;
        // A device is published only when the stored MAC passes the Bluetooth address check and
        // DeviceRegistry finds it. Otherwise deviceInfoLive keeps whatever value it already held.
        if (BluetoothUtil.isBluetoothAddress(lastMac)) {
            DeviceInfo deviceInfo = DeviceRegistry.findDevice(lastMac);
            if (deviceInfo != null) {
                viewModel.deviceInfoLive.setValue(deviceInfo);
            }
        }
    }

    /**
     * 设置事件监听器
     * <p>
     * 设置UI交互事件：
     * <ul>
     *   <li>返回按钮点击</li>
     *   <li>播放按钮点击</li>
     *   <li>旧版地图按钮点击</li>
     * </ul>
     */
    @Override
    public final void setupListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener(new DeviceFindClickListener(this, 0));

        // 播放按钮
        binding.playLayout.setOnClickListener(new DeviceFindClickListener(this, 1));

        //老版地图
        binding.oldMapButton.setOnClickListener(new DeviceFindClickListener(this, 2));

    }

    public final void togglePlaySound() {
        // The confirm dialog's answer after the ring was started: flip the play button like the click does.
        updatePlayButton();
    }

    /**
     * 更新播放按钮UI
     * <p>
     * 根据播放状态更新按钮样式和文本：
     * <ul>
     *   <li>切换按钮选中状态</li>
     *   <li>更新按钮文本</li>
     * </ul>
     */
    public final void updatePlayButton() {
        // Flips the selection first and then reads the new state for the label. Unselected becomes
        // selected and shows stop_playing; the reverse shows click_play_sound.
        binding.playLayout.setSelected(!binding.playLayout.isSelected());
        binding.playText.setText(binding.playLayout.isSelected() ? 
            getString(R.string.stop_playing) : getString(R.string.click_play_sound));
    }

    /**
     * 关闭Activity
     * <p>
     * 关闭时恢复普通模式并重置音量
     */
    @Override
    public final void finish() {
        viewModel.connect(ConnectMode.NORMAL, connectionListener);
        Object deviceController = viewModel.deviceController;
        // The static volume reset runs only when the view model's current controller is a
        // DeviceFindHelper; any other controller is left alone.
        if (deviceController instanceof DeviceFindHelper) {
            DeviceFindHelper.resetCurrentVolume();
        }
        // super.finish() comes last, so the mode request and the volume reset are issued before
        // the activity is marked as finishing.
        super.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Repeats the NORMAL-mode request because the system can destroy the activity without
        // calling finish(), which would skip the request made there.
        viewModel.connect(ConnectMode.NORMAL, connectionListener);
    }
}
