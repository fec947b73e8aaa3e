/*
 * Handles the comm manager's reply to a find-device request sent by DeviceFindHelper. On
 * completion it calls the caller's onFinish, then gives the helper's callback and
 * deviceFindInfoCallback each a DeviceFindInfo whose two bytes both hold the requested ring code,
 * the same report the local-player path makes. On timeout only onFail runs, so the helper's
 * listeners keep their previous ring state.
 */
package app.device.model;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceFindInfo;

import app.device.mode.ConnectMode;
import app.ui.listeners.MultiTypeCallback;

public final class FindRingRequestCallback implements DeviceCommManager.RequestCallback
{
    public final DeviceFindHelper helper;
    public final FindRingCallback callback;
    public final ConnectMode ringRequest;
    public FindRingRequestCallback(DeviceFindHelper instance, FindRingCallback callback, ConnectMode ringRequest)
    {
        this.helper = instance;
        this.callback = callback;
        this.ringRequest = ringRequest;
    }


    @Override
    public  void onComplete(Request request, Object callback)
    {

        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onComplete");
        // Each listener is checked for null on its own, so any of them may be unset.
        FindRingCallback cb = this.callback;
        if (cb != null)
        {
            cb.onFinish();
        }
        ResultCallback oldScreenListener = helper.callback;
        if (oldScreenListener != null)
        {
            oldScreenListener.onResult(new DeviceFindInfo( new byte[] { (byte) ringRequest.code, (byte) ringRequest.code } ));
        }
        MultiTypeCallback infoListener = helper.deviceFindInfoCallback;
        if (infoListener != null)
        {
            int mode = ringRequest.code;
            DeviceFindInfo info = new DeviceFindInfo( new byte[] { (byte) mode, (byte) mode } );
            infoListener.onResult(info);
        }

    }

    @Override
    public  void onTimeout(Request request)
    {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onTimeout");
        FindRingCallback callback = this.callback;
        if (callback != null)
        {
            callback.onFail();
        }
    }
}
