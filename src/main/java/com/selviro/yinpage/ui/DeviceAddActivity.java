/*
 * Scans for nearby Bluetooth LE devices and lists them for the user to pick. setupWebView creates
 * the list adapter and sets up the RecyclerView. initData links the RcspViewModel's scan model to
 * the shared scan manager, starts a time-limited scan if none is running, observes the device
 * LiveData and applies the product-id filter from the Intent. setupListeners attaches the back and
 * select buttons and the adapter's item handler. It reads deviceAdapter, which only setupWebView
 * assigns, so setupWebView has to run first.
 */
package com.selviro.yinpage.ui;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.list.MultiTypeAdapter;
import app.device.BluetoothScanManager;
import app.device.model.DeviceScanModel;
import app.ui.listener2.DeviceAddClickListener;
import app.ui.listener2.DeviceAddObserver;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel2.RcspViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.galvozo.fota.c_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import dialog.ScanState;

import databinding.DeviceAddBinding;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

/**
 * 设备添加Activity
 * <p>
 * 用于扫描和添加新的蓝牙设备：
 * <ul>
 *   <li>设备扫描：自动扫描附近的蓝牙设备</li>
 *   <li>设备过滤：支持按产品ID过滤设备</li>
 *   <li>设备列表：以RecyclerView形式显示扫描到的设备</li>
 *   <li>设备选择：用户可以选择要添加的设备</li>
 * </ul>
 *
 * @see BaseActivity
 * @see RcspViewModel
 */
public class DeviceAddActivity extends BaseActivity<DeviceAddBinding> {
    /** Read by the shared click listeners before they use the screen (loads the class). */
    public static final int DEFAULT_MODE = 0;

    public final ScanState scanState = new ScanState();
    /**
     * 设备适配器
     * <p>
     * 用于为RecyclerView提供设备数据和视图
     */
    public MultiTypeAdapter deviceAdapter;
    /**
     * RCSP ViewModel
     * <p>
     * 处理设备扫描的业务逻辑
     */
    public RcspViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_device_add, null, false);
        int missingId;
        // 依次查找布局中必需的控件，缺失时报出对应的资源名
        missingViews:
        {
            // missingId is set before each lookup, so the exception after the block names the
            // first absent view. The title bar, the Lottie scan animation and the title text are
            // required but not stored in the binding.
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (backButton == null) {
                break missingViews;
            }
            missingId = R.id.iv_scan_device;
            if ((LottieAnimationView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.rv_scan_device_list;
            RecyclerView deviceList = (RecyclerView) ViewFinder.findChildViewById(root, missingId);
            if (deviceList == null) {
                break missingViews;
            }
            missingId = R.id.tv_select_device;
            TextView selectDeviceView = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (selectDeviceView == null) {
                break missingViews;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            return new DeviceAddBinding((ConstraintLayout) root, backButton, deviceList, selectDeviceView);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 初始化设备列表
     * <p>
     * 配置RecyclerView和设备适配器：
     * <ul>
     *   <li>创建设备适配器</li>
     *   <li>设置线性布局管理器</li>
     *   <li>配置固定大小优化</li>
     * </ul>
     */
    @Override
    public final void setupWebView() {
        // 初始化适配器
        deviceAdapter = new MultiTypeAdapter(11);

        // 设置适配器
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.deviceList.setAdapter(deviceAdapter);
        // Tells RecyclerView that item changes do not change its own size, so it can skip a full
        // relayout when the list updates.
        binding.deviceList.setHasFixedSize(true);
    }

    /**
     * 初始化数据
     * <p>
     * 初始化设备扫描功能：
     * <ul>
     *   <li>获取产品ID过滤</li>
     *   <li>获取RCSP ViewModel</li>
     *   <li>注册设备扫描监听器并开始扫描</li>
     *   <li>设置设备列表观察者</li>
     *   <li>配置产品ID过滤并刷新列表</li>
     * </ul>
     */
    @Override
    public final void initData() {
        // 获取产品ID过滤
        int filterProductId = getIntent().getIntExtra("filter_pid", 0);
        // 获取ViewModel
        RcspViewModel rcspViewModel = (RcspViewModel) new ViewModelProvider(this).get(RcspViewModel.class);
        viewModel = rcspViewModel;
        // The LiveData is created lazily here, so the observe call below never runs on a null
        // field.
        if (rcspViewModel.deviceLive == null) {
            rcspViewModel.deviceLive = new MutableLiveData();
        }
        // 注册扫描回调
        MultiTypeCallback listener = new MultiTypeCallback(8, rcspViewModel);
        DeviceScanModel scanModel = rcspViewModel.scanModel;
        // Results from an earlier scan are cleared and the callback is replaced before the model
        // is registered, so new results land in an empty list and reach this screen's callback.
        scanModel.devices.clear();
        scanModel.callback = listener;
        BluetoothScanManager scanManager = scanModel.scanManager;
        BluetoothScanManager.scanListeners.add(scanModel);
        // The adapter is looked up once and cached. On a device without Bluetooth it stays null
        // and no scan starts.
        if (scanManager.adapter == null) {
            scanManager.adapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter bluetoothAdapter = scanManager.adapter;
        if (bluetoothAdapter != null) {
            // getBluetoothLeScanner returns null while Bluetooth is off. The field then stays null
            // and is looked up again on the next call.
            if (scanManager.scanner == null) {
                scanManager.scanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            if (scanManager.scanner != null) {
                // The scanning flag stops a second startScan while one is running. The stop task
                // is posted and the flag is set before startScan, so the 30000 ms timer counts
                // from just before the scan begins.
                if (!scanManager.scanning) {
                    // 开始扫描，30秒后自动处理扫描结束
                    LogUtil.info("BluetoothManager", "scanLeDevice...");
                    scanManager.handler.postDelayed(new c_2(25, scanManager), 30000L);
                    scanManager.scanning = true;
                    scanManager.scanner.startScan(scanManager.scanCallback);
                }
            }
        }

        // 设置设备列表观察者
        rcspViewModel.deviceLive.observe(this, new DeviceAddObserver(this));
        
        // 设置过滤并刷新列表
        DeviceScanModel rcspModel = this.viewModel.scanModel;
        // The filter is set before refreshList so the first list shown already applies it. When
        // the Intent has no filter_pid, the value is 0.
        rcspModel.filterProductId = filterProductId;
        rcspModel.refreshList();
    }

    /**
     * 设置事件监听器
     * <p>
     * 设置UI交互事件：
     * <ul>
     *   <li>返回按钮点击</li>
     *   <li>设备列表项点击</li>
     *   <li>选择设备按钮点击</li>
     * </ul>
     */
    @Override
    public final void setupListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener(new DeviceAddClickListener(this, 0));

        // 设备列表项点击
        deviceAdapter.payload = new DeviceAddObserver(this);

        // 选择设备按钮
        binding.selectDeviceView.setOnClickListener(new DeviceAddClickListener(this, 1));

    }
}
