/*
 * Handles a View click by running one of sixteen branches, chosen by the integer type fixed at
 * construction, against the stored target object and payload. Each branch casts target and payload
 * to the types it expects, so a listener built with a mismatched type, target or payload fails
 * with ClassCastException only when clicked. The branches save a chosen call-status or key action,
 * fill in a phone area code, connect a listed or scanned Bluetooth device, apply an EQ preset,
 * forward question and product clicks, check Bluetooth, location and permissions before a device
 * selection, open a video, switch white noise, and submit birthday, nickname, option and
 * stop-timer picks.
 */
package com.youth.banner.adapter;

import types.CallStatusAction;
import key.UiFunction;
import app.chat.list.CountryCodeAdapter;
import adapter.DeviceAdapter;
import adapters.DeviceSelectItemListener;
import app.adapter.MultiItemAdapter;
import app.adapter.ProductClickListener;
import app.adapter.QuestionClickListener;
import nb.EditPhoneBinding;
import app.ui.listener.ActionCallbacks;
import product.DeviceModel;
import product.EqPreset;
import app.dialog.CommonEditDialog;
import app.dialog.CountryCodeDialog;
import app.dialog.DatePickerDialog;
import app.dialog.LoadingDialog;
import app.dialog.OptionPickerDialog;
import app.dialog.ResultListener;
import app.dialog.TimePickerDialog;
import app.dialog.WhiteNoiseDialog;
import app.graphics.CallbackDispatcher;
import app.bus.ActionDispatcher;
import app.data2.AncLoadingBinding;
import app.data2.MixedCallbackHolder;
import app.ui.listener2.DeviceAddHolder;
import app.ui.listener2.DeviceAddObserver;
import app.ui.listener2.DeviceSelectCallback;
import app.ui.listener2.DeviceSelectPermissionHandler;
import app.ui.listener2.DeviceSelectPermissionRequest;
import app.ui.listener2.EqSettingsObserver;
import app.ui.listener2.OldDeviceSelectPermissionRequest;
import app.ui.listener2.UserInfoDialogCallback;
import app.ui.listeners.VideoListObserver;
import log.LogMessageBuilder;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnectionModel;
import app.device.control.DeviceScanModelImpl;
import app.device.control.EqSettingsState;
import app.device.listener.DeviceListObserver;
import app.device.listener.PlayStateObserver;
import app.device.listener.WhiteNoiseFragment;
import app.ime.CallbackRouter;
import app.binding.DialogViewBinding;
import viewmodel.UpdateObserver;
import app.viewmodel2.DeviceCallbackViewModel;
import app.viewmodel2.RcspViewModel;
import dialog.ScanState;
import app.viewmodel.CountdownTask;
import app.viewmodel.EqViewModel;
import app.viewmodel.ImageUploadViewModel;
import app.viewmodel.WhiteNoiseViewModel;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.l_2;
import android.view.View;
import android.widget.EditText;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.CountryCodeAndPhoneCode;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DeviceListItem;
import com.selviro.yinpage.data.EqPresetItem;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.QuestionData;
import com.selviro.yinpage.data.response.VideoData;
import com.selviro.yinpage.ui.CallStatusActionActivity;
import com.selviro.yinpage.ui.DeviceAddActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.KeyFunctionActivity;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.VideoListActivity;
import com.selviro.yinpage.ui.base.BaseActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/** Click listener whose handling is selected by the action type in {@link #a}. */
public final class a_2 implements View.OnClickListener {
    /**
     * Branch selector, set from the constructor's second argument: 1 to 15 pick a specific case,
     * and any other value, including 0 and negatives, falls through to the time-picker default
     * branch.
     */
    public final int a;
    /**
     * The object that owns the click, such as an activity, adapter or dialog; each branch casts it
     * to the one concrete type it needs.
     */
    public final Object b;
    /**
     * Item or view binding tied to the click; its expected type depends on the branch, and branch
     * 8 ignores it.
     */
    public final Object c;

    /**
     * Arguments arrive as (target, type, payload) but are stored as b, a, c, so callers must pass
     * the type second, not first.
     */
    public a_2(Object target, int type, Object payload) {
        this.a = type;
        this.b = target;
        this.c = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fields are copied into locals once, and every branch reads only these locals.
        int type = this.a;
        // Default EQ mode sent to RCSP devices; branch 6 overwrites it only when the preset's mode
        // is below 6.
        int eqMode = 0;
        // Stays 1 unless the stop-timer delay would overflow the current time in milliseconds, in
        // which case the default branch sets it to 0 and throws.
        int delayValid = 1;
        Object payload = this.c;
        Object target = this.b;
        switch (type) {
            case 1:
                CallStatusActionActivity callStatusActionActivity = (CallStatusActionActivity) target;
                CallStatusAction keyAction = (CallStatusAction) payload;
                // The action is saved through the repository for this activity's functionType
                // before finish, so the choice is stored even though the screen then closes.
                callStatusActionActivity.viewModel.repository.setCallStatusAction(keyAction, callStatusActionActivity.functionType);
                callStatusActionActivity.finish();
                return;
            case 2:
                KeyFunctionActivity keyFunctionActivity = (KeyFunctionActivity) target;
                UiFunction keyFunction = (UiFunction) payload;
                // Saves the chosen function for the activity's side and UI action, then closes the
                // screen.
                keyFunctionActivity.viewModel.repository.setKeyFunction(keyFunctionActivity.deviceSide, keyFunctionActivity.uiAction, keyFunction);
                keyFunctionActivity.finish();
                return;
            case 3:
                CountryCodeAdapter countryCodeHolder = (CountryCodeAdapter) target;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) payload;
                // With no listener attached the click does nothing; otherwise the dialog behind
                // the router is closed before its helper is checked, so it closes even when no
                // helper is set.
                CallbackRouter callbackRouter = (CallbackRouter) countryCodeHolder.listener;
                if (callbackRouter != null) {
                    CountryCodeDialog countryCodeDialog = (CountryCodeDialog) callbackRouter.target;
                    countryCodeDialog.dismiss();
                    ActionCallbacks actionCallbacks = countryCodeDialog.helper;
                    if (actionCallbacks != null) {
                        String phoneCode = countryCodeAndPhoneCode.getPhoneCode();
                        BaseActivity baseActivity = (EditPhoneActivity) actionCallbacks.target;
                        int editPhoneMode = EditPhoneActivity.DEFAULT_MODE;
                        ((EditPhoneBinding) baseActivity.binding).tvAreaCode.setText("+" + phoneCode);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                DeviceAdapter deviceListHolder = (DeviceAdapter) target;
                DeviceListItem deviceListItem = (DeviceListItem) payload;
                DeviceListObserver deviceListObserver = deviceListHolder.itemCallback;
                if (deviceListObserver != null) {
                    int listSpan = DeviceListFragment.DEFAULT_SPAN;
                    DeviceListFragment deviceListFragment = deviceListObserver.fragment;
                    deviceListFragment.getClass();
                    String mac = deviceListItem.getMac();
                    // With Bluetooth off only a tip is shown, and neither the loading dialog nor
                    // any connection attempt starts.
                    if (!BluetoothUtil.isBluetoothEnable()) {
                        deviceListFragment.showBluetoothTip();
                        return;
                    }
                    ScanState loadingDialog = deviceListFragment.scanHelper;
                    // Showing the dialog only when it is not yet added keeps a quick second tap
                    // from adding the same fragment twice, which the FragmentManager rejects.
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(deviceListFragment.getChildFragmentManager(), deviceListFragment.tag);
                    }
                    DeviceCallbackViewModel btEventViewModel = deviceListFragment.viewModel;
                    ActionDispatcher actionDispatcher = new ActionDispatcher(deviceListFragment, mac, 22);
                    DeviceConnectionModel deviceConnectionModel = btEventViewModel.eventCallback;
                    // The dispatcher and address are stored in the connection model first, and the
                    // already-connected paths below reach the dispatcher through this model, not
                    // through the local variable.
                    deviceConnectionModel.pendingCallback = actionDispatcher;
                    deviceConnectionModel.pendingAddress = mac;
                    DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
                    deviceManager.getClass();
                    DeviceModel deviceModel = DeviceManager.getProductByMac(mac);
                    // A MAC with no known product gets an immediate onFail and no connection
                    // attempt.
                    if (deviceModel == null) {
                        actionDispatcher.onFail();
                        return;
                    }
                    // Connect type 2 goes through the DeviceManager SPP link; every other type
                    // goes through the RCSP controller below.
                    if (deviceModel.getConnectType() == 2) {
                        if (deviceManager.isConnected(mac)) {
                            deviceConnectionModel.pendingCallback.onDeviceClicked();
                            return;
                        } else {
                            deviceManager.connectSpp(BluetoothUtil.getBluetoothDevice(mac));
                            return;
                        }
                    }
                    RCSPController controller = RCSPController.getInstance();
                    // A device already connected over RCSP is reported as clicked at once, with no
                    // disconnect or reconnect.
                    if (controller.isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac))) {
                        deviceConnectionModel.pendingCallback.onDeviceClicked();
                        return;
                    }
                    BluetoothDevice usingDevice = controller.getUsingDevice();
                    // Any other device held by the RCSP controller is disconnected, and any device
                    // held by DeviceManager is released, before connecting to the new address.
                    if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                        controller.disconnectDevice(usingDevice);
                    }
                    if (deviceManager.isCurrentConnected()) {
                        deviceManager.releaseDevice(deviceManager.currentMac);
                    }
                    controller.connectDevice(BluetoothUtil.getBluetoothDevice(mac));
                    return;
                }
                return;
            case 5:
                MultiItemAdapter deviceAdapter = (MultiItemAdapter) target;
                DeviceListItem addItem = (DeviceListItem) payload;
                DeviceAddObserver deviceAddObserver = (DeviceAddObserver) deviceAdapter.extra;
                if (deviceAddObserver != null) {
                    // Shows the loading dialog before any check, and only the invalid-address path
                    // below dismisses it again.
                    DeviceAddActivity deviceAddActivity = deviceAddObserver.activity;
                    ScanState addLoadingDialog = deviceAddActivity.scanState;
                    if (!addLoadingDialog.isAdded()) {
                        addLoadingDialog.show(deviceAddActivity.getSupportFragmentManager(), deviceAddActivity.tag);
                    }
                    String addMac = addItem.getMac();
                    RcspViewModel callbackCleanupViewModel = deviceAddActivity.viewModel;
                    DeviceAddHolder deviceAddHolder = new DeviceAddHolder(deviceAddActivity);
                    DeviceScanModelImpl deviceScanModelImpl = callbackCleanupViewModel.callback;
                    deviceScanModelImpl.getClass();
                    // A string that is not a valid Bluetooth address dismisses the dialog,
                    // skipping dismissal if the activity is already destroyed, and shows a
                    // connect-failure toast.
                    if (!BluetoothUtil.isBluetoothAddress(addMac)) {
                        int addMode = DeviceAddActivity.DEFAULT_MODE;
                        if (!deviceAddActivity.isDestroyed()) {
                            deviceAddActivity.scanState.dismiss();
                        }
                        ToastUtil.showToast(deviceAddActivity, deviceAddActivity.getString(R.string.device_connect_fail));
                        return;
                    }
                    // Only devices found by the current scan are in devicesByMac; for an unseen
                    // MAC, an unknown product id, or a product type outside the filter, the method
                    // returns quietly.
                    DeviceInfo deviceInfo = (DeviceInfo) deviceScanModelImpl.devicesByMac.get(addMac);
                    if (deviceInfo == null) {
                        return;
                    }
                    DeviceModel addDeviceModel = DeviceModel.fromProductId(deviceInfo.getProductId());
                    if (addDeviceModel == null) {
                        return;
                    }
                    int productFilter = deviceScanModelImpl.productFilter;
                    // A filter of 0 accepts every product type; any other value must equal the
                    // device's product type, e.g. filter 3 rejects a type-5 device.
                    if (productFilter != 0 && productFilter != addDeviceModel.getProductType()) {
                        return;
                    }
                    // Scanning stops before connecting, and the holder is registered under the MAC
                    // in connectingDevices before either connect call starts.
                    deviceScanModelImpl.source.stopScan();
                    RCSPController addController = RCSPController.getInstance();
                    BluetoothDevice addUsingDevice = addController.getUsingDevice();
                    if (addUsingDevice != null && !addUsingDevice.getAddress().equals(addMac)) {
                        addController.disconnectDevice(addUsingDevice);
                    }
                    deviceScanModelImpl.connectingDevices.put(addMac, deviceAddHolder);
                    // SPP devices connect through DeviceManager right away, without releasing its
                    // current device; RCSP devices first release DeviceManager's current device.
                    if (addDeviceModel.getConnectType() == 2) {
                        DeviceManagerHolder.INSTANCE.connectSpp(BluetoothUtil.getBluetoothDevice(addMac));
                        return;
                    }
                    DeviceManager addDeviceManager = DeviceManagerHolder.INSTANCE;
                    if (addDeviceManager.isCurrentConnected()) {
                        addDeviceManager.releaseDevice(addDeviceManager.currentMac);
                    }
                    RCSPController.getInstance().connectDevice(BluetoothUtil.getBluetoothDevice(addMac));
                    return;
                }
                return;
            case 6:
                MultiItemAdapter eqAdapter = (MultiItemAdapter) target;
                EqPresetItem eqPresetItem = (EqPresetItem) payload;
                EqSettingsObserver eqSettingsObserver = (EqSettingsObserver) eqAdapter.extra;
                if (eqSettingsObserver != null) {
                    EqViewModel eqViewModel = eqSettingsObserver.activity.viewModel;
                    EqPreset eqPreset = eqPresetItem.getEqPreset();
                    EqSettingsState eqSettingsState = eqViewModel.eqManager;
                    eqSettingsState.getClass();
                    // Without a current product the preset is dropped and nothing is sent.
                    DeviceModel currentModel = DeviceManagerHolder.INSTANCE.getCurrentProduct();
                    if (currentModel == null) {
                        return;
                    }
                    int[] freqs = app.eq.ViewFinder.BANDS;
                    // SPP products store gains and mode through the EQ state; the OPEN_FIT model
                    // takes its own gain set from the preset, and other SPP models take the
                    // regular gains.
                    if (currentModel.getConnectType() == 2) {
                        if (currentModel == DeviceModel.OPEN_FIT) {
                            int openFitMode = eqPreset.getMode();
                            eqSettingsState.setEqValues(eqPreset.getOpenFitGains(), openFitMode);
                            return;
                        } else {
                            int presetMode = eqPreset.getMode();
                            eqSettingsState.setEqValues(eqPreset.getGains(), presetMode);
                            return;
                        }
                    }
                    // For RCSP devices only the band frequencies and a mode are sent, with no gain
                    // values taken from the preset.
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setFreqs(freqs);
                    int rcspMode = eqPreset.getMode();
                    // Modes 0 to 5 are sent as they are; any mode of 6 or above is replaced by 0,
                    // e.g. preset mode 7 is sent as mode 0.
                    if (rcspMode < 6) {
                        eqMode = rcspMode;
                    }
                    eqInfo.setMode(eqMode);
                    LogUtil.info("EqModelImpl", "setEqDataToDevice = " + eqInfo);
                    RCSPController eqController = eqSettingsState.controller;
                    // Sends to whatever device the controller is currently using, with the result
                    // reported to an ActionCallbacks of type 4 wrapping the EQ state.
                    eqController.configEqInfo(eqController.getUsingDevice(), eqInfo, new ActionCallbacks(4, eqSettingsState));
                    return;
                }
                return;
            case 7:
                MultiItemAdapter questionAdapter = (MultiItemAdapter) target;
                QuestionData questionData = (QuestionData) payload;
                QuestionClickListener questionClickListener = (QuestionClickListener) questionAdapter.extra;
                // Without an attached listener the click is ignored.
                if (questionClickListener != null) {
                    questionClickListener.onQuestionClick(questionData);
                    return;
                }
                return;
            case 8:
                // Passes the adapter's extra object on its own; this branch never reads the
                // payload.
                LogMessageBuilder.handle(((MultiItemAdapter) target).extra);
                return;
            case 9:
                MultiItemAdapter productAdapter = (MultiItemAdapter) target;
                ProductInfo productInfo = (ProductInfo) payload;
                ProductClickListener productClickListener = (ProductClickListener) productAdapter.extra;
                // Without an attached listener the click is ignored.
                if (productClickListener != null) {
                    productClickListener.onProductClick(productInfo);
                    return;
                }
                return;
            case 10:
                MultiItemAdapter selectAdapter = (MultiItemAdapter) target;
                DeviceModel selectedModel = (DeviceModel) payload;
                DeviceSelectItemListener deviceSelectItemListener = (DeviceSelectItemListener) selectAdapter.extra;
                if (deviceSelectItemListener != null) {
                    // The listener is cast to DeviceSelectCallback, whose type field picks the
                    // permission class used for missing permissions: 0 uses
                    // DeviceSelectPermissionHandler, 1 DeviceSelectPermissionRequest, and any
                    // other value OldDeviceSelectPermissionRequest.
                    DeviceSelectCallback deviceSelectCallback = (DeviceSelectCallback) deviceSelectItemListener;
                    int selectType = deviceSelectCallback.type;
                    DeviceSelectActivity deviceSelectActivity = deviceSelectCallback.activity;
                    switch (selectType) {
                        case 0:
                            int handlerMode = DeviceSelectActivity.DEFAULT_MODE;
                            deviceSelectActivity.getClass();
                            // Checks run in a fixed order: Bluetooth must be on, then location
                            // services must be open, then no scanning permissions may be missing;
                            // the first failed check shows its dialog or prompt and stops there.
                            if (BluetoothUtil.isBluetoothEnable()) {
                                if (!LocationUtil.isLocationOpen(deviceSelectActivity)) {
                                    deviceSelectActivity.showLocationDialog();
                                } else {
                                    String[] handlerPermissions = deviceSelectActivity.getMissingPermissions();
                                    // Missing permissions are passed with the selected model into
                                    // the prompt's handler, and the activity finishes only when
                                    // none are missing.
                                    if (handlerPermissions.length > 0) {
                                        deviceSelectActivity.showPermissionPrompt(deviceSelectActivity.getString(R.string.scanning_permission_prompt), new DeviceSelectPermissionHandler(deviceSelectActivity, handlerPermissions, selectedModel));
                                    } else {
                                        selectedModel.getProductType();
                                        deviceSelectActivity.finish();
                                    }
                                }
                            } else {
                                deviceSelectActivity.showBluetoothDialog();
                            }
                            break;
                        case 1:
                            int requestMode = DeviceSelectActivity.DEFAULT_MODE;
                            deviceSelectActivity.getClass();
                            // Same order of checks as type 0; only the handler built for the
                            // permission prompt differs.
                            if (BluetoothUtil.isBluetoothEnable()) {
                                if (!LocationUtil.isLocationOpen(deviceSelectActivity)) {
                                    deviceSelectActivity.showLocationDialog();
                                } else {
                                    String[] requestPermissions = deviceSelectActivity.getMissingPermissions();
                                    if (requestPermissions.length > 0) {
                                        deviceSelectActivity.showPermissionPrompt(deviceSelectActivity.getString(R.string.scanning_permission_prompt), new DeviceSelectPermissionRequest(deviceSelectActivity, requestPermissions, selectedModel));
                                    } else {
                                        selectedModel.getProductType();
                                        deviceSelectActivity.finish();
                                    }
                                }
                            } else {
                                deviceSelectActivity.showBluetoothDialog();
                            }
                            break;
                        default:
                            int oldRequestMode = DeviceSelectActivity.DEFAULT_MODE;
                            deviceSelectActivity.getClass();
                            // Same checks again for every type other than 0 and 1, using the
                            // OldDeviceSelectPermissionRequest handler.
                            if (BluetoothUtil.isBluetoothEnable()) {
                                if (!LocationUtil.isLocationOpen(deviceSelectActivity)) {
                                    deviceSelectActivity.showLocationDialog();
                                } else {
                                    String[] oldPermissions = deviceSelectActivity.getMissingPermissions();
                                    if (oldPermissions.length > 0) {
                                        deviceSelectActivity.showPermissionPrompt(deviceSelectActivity.getString(R.string.scanning_permission_prompt), new OldDeviceSelectPermissionRequest(deviceSelectActivity, oldPermissions, selectedModel));
                                    } else {
                                        selectedModel.getProductType();
                                        deviceSelectActivity.finish();
                                    }
                                }
                            } else {
                                deviceSelectActivity.showBluetoothDialog();
                            }
                            break;
                    }
                    return;
                }
                return;
            case 11:
                MultiItemAdapter videoAdapter = (MultiItemAdapter) target;
                VideoData videoData = (VideoData) payload;
                VideoListObserver videoListObserver = (VideoListObserver) videoAdapter.extra;
                if (videoListObserver != null) {
                    int videoMode = VideoListActivity.DEFAULT_MODE;
                    Context context = videoListObserver.activity;
                    context.getClass();
                    // The stored file path is parsed as a URI and opened with an ACTION_VIEW
                    // intent typed as video/mp4, so the system picks the player app.
                    String filePath = videoData.getFilePath();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.parse(filePath), "video/mp4");
                    context.startActivity(intent);
                    return;
                }
                return;
            case 12:
                MultiItemAdapter musicAdapter = (MultiItemAdapter) target;
                MusicData musicData = (MusicData) payload;
                CallbackRouter musicRouter = (CallbackRouter) musicAdapter.extra;
                if (musicRouter != null) {
                    WhiteNoiseDialog whiteNoiseDialog = (WhiteNoiseDialog) musicRouter.target;
                    // The dialog is closed before the observer is checked, so it closes even if no
                    // observer is attached.
                    whiteNoiseDialog.dismiss();
                    PlayStateObserver playStateObserver = whiteNoiseDialog.tabAdapter;
                    if (playStateObserver != null) {
                        WhiteNoiseFragment whiteNoiseFragment = playStateObserver.fragment;
                        WhiteNoiseViewModel whiteNoiseViewModel = whiteNoiseFragment.viewModel;
                        whiteNoiseViewModel.getClass();
                        // The pick is saved as JSON under "current_white_noise", then set on the
                        // view model and played, so the stored choice is written before playback
                        // starts.
                        SpUtil.getInstance().putString("current_white_noise", GsonUtil.toJson(musicData));
                        whiteNoiseViewModel.musicData.setValue(musicData);
                        whiteNoiseFragment.viewModel.play();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                DatePickerDialog datePickerDialog = (DatePickerDialog) target;
                androidx.appcompat.widget.w_2 dateLayoutHolder = (androidx.appcompat.widget.w_2) payload;
                // The dialog closes first; the date is read from the wheel layout only when a
                // callback exists.
                datePickerDialog.dismiss();
                UserInfoDialogCallback userInfoDialogCallback = datePickerDialog.callback;
                if (userInfoDialogCallback != null) {
                    int selectedYear = ((DateWheelLayout) dateLayoutHolder.c).getSelectedYear();
                    int selectedMonth = ((DateWheelLayout) dateLayoutHolder.c).getSelectedMonth();
                    int selectedDay = ((DateWheelLayout) dateLayoutHolder.c).getSelectedDay();
                    // Year, month and day are joined with dots and no zero padding, e.g. 2001, 3
                    // and 7 become "2001.3.7".
                    StringBuilder sb = new StringBuilder();
                    sb.append(selectedYear);
                    sb.append(".");
                    sb.append(selectedMonth);
                    sb.append(".");
                    sb.append(selectedDay);
                    UserInfoActivity userInfoActivity = userInfoDialogCallback.activity;
                    ImageUploadViewModel imageUploadViewModel = userInfoActivity.viewModel;
                    String date = sb.toString();
                    MixedCallbackHolder mixedCallbackHolder = new MixedCallbackHolder(userInfoDialogCallback, sb, 22);
                    // The birthday request runs asynchronously through enqueue; UpdateObserver
                    // receives the holder, the same date string and code 4.
                    imageUploadViewModel.api.updateBirthday(date).enqueue(new UpdateObserver(mixedCallbackHolder, date, 4));
                    return;
                }
                return;
            case 14:
                CommonEditDialog commonEditDialog = (CommonEditDialog) target;
                l_2 editBinding = (l_2) payload;
                commonEditDialog.dismiss();
                CallbackDispatcher callbackDispatcher = commonEditDialog.params;
                if (callbackDispatcher != null) {
                    // Reads the entered text after the dialog is dismissed; only the text is used,
                    // not any other dialog state.
                    String name = ((EditText) editBinding.d).getText().toString();
                    ImageUploadViewModel nameViewModel = ((UserInfoActivity) callbackDispatcher.target).viewModel;
                    AncLoadingBinding ancLoadingBinding = new AncLoadingBinding(callbackDispatcher, name, 22);
                    nameViewModel.getClass();
                    // Empty, null or over-20-character names fail through onFail with no request,
                    // e.g. a 21-character name is rejected while exactly 20 is sent.
                    if (StringUtil.isNullOrEmpty(name) || name.length() > 20) {
                        ancLoadingBinding.onFail();
                        return;
                    }
                    // The nickname request is enqueued with UpdateObserver code 1, distinguishing
                    // it from the birthday update's code 4.
                    nameViewModel.api.updateNickname(name).enqueue(new UpdateObserver(ancLoadingBinding, name, 1));
                    return;
                }
                return;
            case 15:
                OptionPickerDialog optionPickerDialog = (OptionPickerDialog) target;
                DialogViewBinding dialogViewBinding = (DialogViewBinding) payload;
                optionPickerDialog.dismiss();
                ResultListener resultListener = optionPickerDialog.callback;
                if (resultListener != null) {
                    // Passes the wheel's current index and item; the item is cast to String, so a
                    // wheel holding other item types throws here.
                    resultListener.onItemPicked(((OptionWheelLayout) dialogViewBinding.fourthView).getWheelView().getCurrentPosition(), (String) ((OptionWheelLayout) dialogViewBinding.fourthView).getWheelView().getCurrentItem());
                    return;
                }
                return;
            default:
                // Every type other than 1 to 15 ends up here and is treated as a time-picker
                // confirmation.
                TimePickerDialog timePickerDialog = (TimePickerDialog) target;
                DialogViewBinding timeBinding = (DialogViewBinding) payload;
                timePickerDialog.dismiss();
                CallbackDispatcher timeListener = timePickerDialog.listener;
                if (timeListener != null) {
                    int selectedHour = ((TimeWheelLayout) timeBinding.firstView).getSelectedHour();
                    int selectedMinute = ((TimeWheelLayout) timeBinding.firstView).getSelectedMinute();
                    ((TimeWheelLayout) timeBinding.firstView).getSelectedSecond();
                    WhiteNoiseViewModel noiseViewModel = ((WhiteNoiseFragment) timeListener.target).viewModel;
                    // Hours and minutes become one count of minutes, e.g. 2 h 30 min gives 150
                    // minutes, a 9,000,000 ms delay; the seconds wheel does not affect it.
                    long minutes = (selectedHour * 60) + selectedMinute;
                    noiseViewModel.getClass();
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(com.selviro.yinpage.viewmodel.WhiteNoiseViewModel.StopMusicWorker.class);
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    java.util.Objects.requireNonNull(timeUnit, "timeUnit");
                    requestBuilder.setInitialDelay(minutes, timeUnit);
                    // Rejects a delay whose milliseconds would push the current epoch time past
                    // Long.MAX_VALUE, throwing IllegalArgumentException before the request is
                    // built or enqueued.
                    if (Long.MAX_VALUE - System.currentTimeMillis() <= timeUnit.toMillis(minutes)) {
                        delayValid = 0;
                    }
                    if (delayValid == 0) {
                        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!".toString());
                    }
                    OneTimeWorkRequest workRequest = requestBuilder.build();
                    // Unique work named "stop_music_timer" with REPLACE means a new pick cancels
                    // any pending stop and schedules only this one.
                    WorkManager.getInstance(ContextUtil.getAppContext()).enqueueUniqueWork("stop_music_timer", ExistingWorkPolicy.REPLACE, workRequest);
                    Timer timer = noiseViewModel.countdownTimer;
                    // Any running countdown is cancelled before a new one starts, so only one
                    // timer ticks for the view model.
                    if (timer != null) {
                        timer.cancel();
                    }
                    Timer newTimer = new Timer();
                    noiseViewModel.countdownTimer = newTimer;
                    // The countdown task runs at once and then every 1000 ms, starting from the
                    // same minute count given to the stop worker.
                    newTimer.schedule(new CountdownTask(noiseViewModel, minutes), 0L, 1000L);
                    return;
                }
                return;
        }
    }
}
