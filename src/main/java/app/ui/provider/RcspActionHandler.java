package app.ui.provider;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceFindInfo;

import app.device.control.DeviceFindModel;
import app.device.control.ResultListener;
import app.device.mode.DeviceFindState;

/**
 * Reply of the RCSP earbuds to a ring request (kind 28 of the device finder): success reports
 * onDone and then echoes the requested state to the model's findCallback; an error reports onFail.
 */
public final class RcspActionHandler implements OnRcspActionCallback<Object> {
    public final DeviceFindModel owner;
    public final ResultListener listener;
    public final DeviceFindState ringMode;
    public final int kind;

    public RcspActionHandler(DeviceFindModel owner, ResultListener listener, DeviceFindState ringMode, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.ringMode = ringMode;
        this.kind = kind;
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        LogUtil.info("DeviceFindModelJLImpl", "searchDev onSuccess");
        listener.onDone();
        if (owner.findCallback != null) {
            byte state = (byte) ringMode.value;
            owner.findCallback.onResult(new DeviceFindInfo(new byte[]{state, state}));
        }
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        LogUtil.info("DeviceFindModelJLImpl", "searchDev onError " + error);
        listener.onFail();
    }
}
