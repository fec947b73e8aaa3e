/*
 * One class serves many callback interfaces. The role an instance plays depends on what its
 * constructor stored in target and holder, which each method casts back. Roles seen here include a
 * Gson body converter, a device-rename model over the RCSPController, an OTA listener forwarding
 * to a FirmwareUpgradeListener, an OkHttp download into a File, and user-info and device-list
 * result handlers. The OTA methods keep OtaViewModel.otaRunning in step with the upgrade. kind
 * matters only in onFail. A method called on an instance built for another role fails with
 * ClassCastException.
 */
package app.listener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import app.callbacks.CallbackDispatcher;
import app.common.Logger;
import databinding.HomeBinding;
import databinding.UserInfoBinding;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.model.ModelView;
import app.device.model.ValueCallback;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import app.audio.ResultCallback;
import product.DeviceModel;
import app.text.StringConcat;
import app.ui.MultiTypeHolder;
import app.ui.listeners.DeviceNameCallback;
import app.ui.listeners.FirmwareUpgradeListener;
import app.ui.listeners.HomeCallback;
import app.ui.listeners.MultiTypeCallback;
import app.viewmodel.ResultDispatcher;
import app.viewmodel2.OtaViewModel;
import app.viewmodel2.UserCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 多类型回调处理器
 * 用于处理不同类型的回调，包括设备改名、固件升级回调、文件下载回调等
 */
public final class MultiCallbackHandler implements ud.g_2, okhttp3.Callback, r2.a_2, ModelView, UserCallback, IUpgradeCallback, ResultCallback,
        app.viewmodel.ResultCallback2 {

    /**
     * Only onFail branches on kind (5 against the rest); e and getRootLayout return the same cast
     * for every kind.
     */
    public final int kind;
    public final Object target;
    /**
     * holder is not final: setCallback replaces it and onStop sets it to null, after which
     * loadDeviceName reports nothing.
     */
    public Object holder;

    /**
     * In this constructor the first argument goes to holder and the third to target.
     */
    public MultiCallbackHandler(Object holder, int kind, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    /**
     * Same fields as the other three-argument constructor, in a different order: here the first
     * argument becomes target.
     */
    public MultiCallbackHandler(Object outer, Object holder, int kind) {
        this.kind = kind;
        this.target = outer;
        this.holder = holder;
    }

    /**
     * Sets up the device-rename role: target is the RCSPController singleton and holder stays null
     * until setCallback.
     */
    public MultiCallbackHandler() {
        this.kind = 4;
        this.target = RCSPController.getInstance();
    }

    // ud.g_2 in its converter role (a Gson response-body converter)
    public Object E(Object responseBody) throws java.io.IOException {
        okhttp3.ResponseBody body = (okhttp3.ResponseBody) responseBody;
        Gson gson = (Gson) target;
        // charStream builds the reader once and caches it on the body, so a later read reuses it.
        // Without a content type, or without a charset in it, UTF-8 is used.
        com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(body.charStream());
        try {
            // The adapter reads one value. If anything but the end of the document follows,
            // JsonIOException is thrown, so a body of "{}{}" fails after the first object. The
            // finally closes the body on success, on that exception and on any read error.
            Object result = ((TypeAdapter) holder).read(jsonReader);
            // 10: the reader has reached the end of the document
            if (jsonReader.peek() == com.google.gson.stream.JsonToken.END_DOCUMENT) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            body.close();
        }

    }

    @Override
    public void release() {

    }

    @Override
    public void loadDeviceName() {
        HashMap hashMap = DeviceRegistry.deviceMap;
        // Without saved device info the method returns and the callback hears nothing.
        DeviceInfo info = AppPrefs.INSTANCE.getDeviceInfo();
        if (info == null) {
            return;
        }
        String deviceName = info.getDeviceName();
        if (holder != null) {
            ((ValueCallback) holder).onResult(deviceName);
        }
    }

    @Override
    public View e() {
        switch (kind){
            case 2 :
                return getRootLayout();
        }
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        switch (kind){
            case 2 :
                return (ConstraintLayout) target;
        }
        return (ConstraintLayout) target;
    }

    @Override
    public void rebootDevice() {
        // The reboot goes to the device the controller is using now; the result comes back through
        // a ResultDispatcher with id 1 wrapping this instance.
        Object obj = target;
        ((RCSPController) obj).rebootDevice(((RCSPController) obj).getUsingDevice(), new ResultDispatcher(1, this));
    }

    @Override
    public boolean isTwsConnected() {
        boolean isTwsConnected;
        HashMap hashMap = DeviceRegistry.deviceMap;
        DeviceModel batteryState = AppPrefs.INSTANCE.getBatteryState();
        // A missing battery state counts as not connected, and a state of type 1 counts as
        // connected without asking DeviceStatusManager.
        if (batteryState == null) {
            return false;
        }
        if (batteryState.getType() == 1) {
            return true;
        }
        isTwsConnected = DeviceStatusManager.getInstance().isTwsConnected(((RCSPController) target).getUsingDevice());
        LogUtil.info("DeviceRenameModelImpl", "isTwsConnected " + isTwsConnected);
        return isTwsConnected;
    }

    @Override
    public void setCallback(MultiTypeCallback callback) {
        holder = callback;
    }

    @Override
    public void onCancelOTA() {
        // Cancel, error and stop each tell the listener and then set otaRunning to false;
        // onStartOTA sets it to true.
        FirmwareUpgradeListener owner = (FirmwareUpgradeListener) target;
        LogUtil.info(owner.activity.className, "onCancelOTA");
        owner.activity.showUpgradeResult(null);
        ((OtaViewModel) holder).otaRunning = false;
    }

    @Override
    public void onError(BaseError baseError) {
        ((FirmwareUpgradeListener) target).onOtaError(4);
        ((OtaViewModel) holder).otaRunning = false;
    }

    @Override
    public void onStartOTA() {
        FirmwareUpgradeListener owner = (FirmwareUpgradeListener) target;
        LogUtil.info(owner.activity.className, "onStartOTA");
        ((OtaViewModel) holder).otaRunning = true;
    }

    @Override
    public void onStopOTA() {
        ((FirmwareUpgradeListener) target).onOtaStopped();
        ((OtaViewModel) holder).otaRunning = false;
    }

    @Override
    public void onNeedReconnect(String str, boolean isNeedReconnect) {
        FirmwareUpgradeListener owner = (FirmwareUpgradeListener) target;
        // Only logs the MAC and flag; no reconnect is started here.
        LogUtil.info(owner.activity.className, "onNeedReconnect mac = " + str + " isNeedReconnect = " + isNeedReconnect);
    }

    @Override
    public void onProgress(int type, float progress) {
        ((FirmwareUpgradeListener) target).onOtaProgress(type, progress);
    }


    @Override
    public void onFailure(okhttp3.Call call, IOException exception) {
        // A failed call never opens the file and only reports failure to the dispatcher.
        Logger.error("DownloadUtil", "saveNetworkFile error = " + exception.getMessage());
        CallbackDispatcher dispatcher = (CallbackDispatcher) target;
        dispatcher.onDrawFailure();
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        CallbackDispatcher dispatcher = (CallbackDispatcher) target;
        // A non-success status closes the response and reports failure without creating the file.
        if (!response.isSuccessful()) {
            Logger.error("DownloadUtil", "Unexpected code " + response);
            response.close();
            dispatcher.onDrawFailure();
            return;
        }
        okhttp3.ResponseBody body = response.body();
        long contentLength = body.contentLength();
        java.io.InputStream input = null;
        OutputStream outputStream = null;
        try {
            input = body.byteStream();
            // FileOutputStream creates or truncates the File held in holder before any bytes
            // arrive.
            outputStream = new FileOutputStream((File) holder);
            byte[] buffer = new byte[1024];
            long total = 0;
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                total += read;
                // Progress is bytes so far times 100 over contentLength, so 2048 of 4096 bytes
                // gives 50. onDrawFinish fires on the read where this reaches 100.
                dispatcher.onDrawProgress((int) ((100 * total) / contentLength));
                if (((int) ((100 * total) / contentLength)) == 100) {
                    dispatcher.onDrawFinish((File) holder);
                }
            }
            // contentLength is -1 when the size is unknown; finish is then reported once, after
            // the loop has read everything.
            if (contentLength == -1) {
                dispatcher.onDrawFinish((File) holder);
            }
        } catch (IOException e) {
            Logger.error("DownloadUtil", "saveNetworkFile error = " + e.getMessage());
            dispatcher.onDrawFailure();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.error("DownloadUtil", "os.close error = " + e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.error("DownloadUtil", "is.close error = " + e.getMessage());
                }
            }
        }
        // Logged on every path that gets past the status check, including after a failure, so the
        // size may be partial.
        Logger.info("DownloadUtil", "download file size = " + ((File) holder).length());
    }

    @Override
    public void onSuccess(Object result) {
        // holder is the activity and target is the new gender, shown once the change succeeds.
        com.selviro.yinpage.ui.UserInfoActivity userInfoActivity = (com.selviro.yinpage.ui.UserInfoActivity) holder;
        ((UserInfoBinding) userInfoActivity.binding).tvGender.setText((String) target);
        com.selviro.yinpage.ui.UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_successful));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void modifyDeviceName(final String content, final DeviceNameCallback callback) {
        // Names are rejected when null, empty or over 32 bytes in the default charset. For
        // example, eleven three-byte characters make 33 bytes and fail, though that is only eleven
        // characters.
        if (StringUtil.isNullOrEmpty(content) || content.getBytes().length > 32) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        RCSPController controller = (RCSPController) target;
        // MultiTypeHolder with id 19 carries this instance, the callback and the name, so the
        // controller's reply can reach the callback.
        controller.configDeviceName(controller.getUsingDevice(), content,
                new MultiTypeHolder(this, callback, content, 19));
    }

    public void onConnectSuccess() {
        ((DeviceListFragment) holder).scanHelper.setShowing(false, false);
        DeviceListFragment deviceListFragment = (DeviceListFragment) holder;
        String mac = (String) target;
        HomeCallback homeCallback = deviceListFragment.listHelper;
        if (homeCallback != null) {
            HomeActivity homeActivity = homeCallback.activity;
            ArrayList pages = homeActivity.pages;
            // The fragment shown now is looked up by the view pager's current index in the
            // activity's page list.
            Fragment fragment = (Fragment) pages.get(((HomeBinding) homeActivity.binding).viewPager.getCurrentItem());
            String message = StringConcat.concat("---设备被点击--mac = ", mac);
            String s = homeActivity.className;
            LogUtil.info(s, message);
            if (fragment instanceof DeviceListFragment) {
                LogUtil.info(s, "---进入设备详情--mac = " + mac);
                // The switch happens only when the list page is on screen. The pager and the view
                // model's current page get the same index, so they agree.
                int indexOf = pages.indexOf(homeActivity.deviceFragment);
                homeActivity.switchToPage(indexOf);
                homeActivity.viewModel.getCurrentPage().setValue(indexOf);
            }
        }
        HashMap hashMap = DeviceRegistry.deviceMap;
        // The MAC is saved as the selected device even when listHelper is null and no page switch
        // happens.
        AppPrefs.INSTANCE.selectDevice(mac);

    }

    @Override
    public void onFail() {
        // Kind 5 treats holder as the user-info activity; every other kind treats it as a
        // DeviceListFragment.
        switch (kind){
            case 5 :
                com.selviro.yinpage.ui.UserInfoActivity userInfoActivity = (com.selviro.yinpage.ui.UserInfoActivity) holder;
                String string = userInfoActivity.getString(R.string.modification_failed);
                com.selviro.yinpage.ui.UserInfoActivity.showResultDialog(userInfoActivity, false, string);
                break;
            default:
                ((DeviceListFragment) holder).scanHelper.setShowing(false, false);
                // requireContext throws IllegalStateException once the fragment is detached. The
                // catch then skips only the toast, because the scan view was already hidden.
                try {
                    ToastUtil.showToast(((DeviceListFragment) holder).requireContext(), ((DeviceListFragment) holder).getString(R.string.device_connect_fail));
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onCompressSuccess(File file, String str) {
        // In the compress role holder supplies the log tag and target is the listener told the
        // result.
        UserInfoActivity userInfoActivity = (UserInfoActivity) holder;
        int i10 = UserInfoActivity.DEFAULT_CODE;
        Logger.info(userInfoActivity.tag, "luban onSuccess " + file.getAbsolutePath());
        OnKeyValueResultCallbackListener listener = (OnKeyValueResultCallbackListener) target;
        if (listener != null) {
            // The listener gets the key with the compressed file's absolute path.
            listener.onCallback(str, file.getAbsolutePath());
        }
    }

    @Override
    public void onCompressError(String str, Throwable error) {
        UserInfoActivity userInfoActivity = (UserInfoActivity) holder;
        int i10 = UserInfoActivity.DEFAULT_CODE;
        Logger.error(userInfoActivity.tag, "luban error = " + error);
        OnKeyValueResultCallbackListener listener = (OnKeyValueResultCallbackListener) target;
        if (listener != null) {
            // On error the listener still gets the key, with a null path.
            listener.onCallback(str, null);
        }
    }

    /* ModelView's names for the device-rename calls above. */
    @Override
    public void onRefresh() {
        loadDeviceName();
    }

    @Override
    public void onFileReady(String name, DeviceNameCallback callback) {
        modifyDeviceName(name, callback);
    }

    @Override
    public void showDevices(MultiTypeCallback callback) {
        setCallback(callback);
    }

    /** The model starts: the current device's name goes to the callback. */
    @Override
    public void onStart2() {
        loadDeviceName();
    }

    @Override
    public boolean isActive() {
        // Active here means the TWS check above returns true.
        return isTwsConnected();
    }

    /** The model is done: the callback (the page) is dropped so it is told nothing more. */
    @Override
    public void onStop() {
        holder = null;
    }
}
