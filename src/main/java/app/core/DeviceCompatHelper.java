package app.core;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootViewProvider;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceFindInfo;
import app.device.mode.ConnectMode;
import app.device.model.DeviceFindHelper;
import app.device.model.FindRingCallback;
import app.ui.listeners.MultiTypeCallback;
import helper.EntityWriter;
import helper.StatementHolder;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SdkVersionUtils;

/**
 * Each constructor fixes kind and decides what the three Object fields hold. Every interface
 * method casts those fields to the types its own role stored, so calling a method meant for
 * another kind fails with ClassCastException.
 */
public final class DeviceCompatHelper implements OnKeyValueResultCallbackListener, RootViewProvider, OnRcspActionCallback {
    // Selects which of the merged roles this instance plays.
    public final int kind;

    public Object tertiary;
    public Object primary;
    public Object secondary;

    /**
     * d2 is ignored, and the arguments are stored in the order given.
     */
    public DeviceCompatHelper(Object primary, Object secondary, Object tertiary, int kind, int d2) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Unlike the five-argument constructor, this one stores its arguments rotated: the first goes
     * to tertiary, the second to primary and the third to secondary.
     */
    public DeviceCompatHelper(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.tertiary = object;
        this.primary = object2;
        this.secondary = object3;
    }

    public DeviceCompatHelper(final FeatureAiDatabase featureAiDatabase) {
        this.kind = 0;
        this.primary = featureAiDatabase;
        this.secondary = new EntityWriter(this, featureAiDatabase, 10);
        this.tertiary = new StatementHolder(this, featureAiDatabase, 2);
    }

    /**
     * kind 16 holds a LinearLayout. Every other kind is cast to ConstraintLayout.
     */
    @Override
    public final View getView() {
        switch (this.kind) {
            case 16:
                return (LinearLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    /**
     * An empty instance id reports the whole list at once. Otherwise each id is removed from the
     * pending map when handled, and completion is reported once the map is empty.
     */
    @Override
    public final void onCallback(String instanceId, String path) {
        if (TextUtils.isEmpty(instanceId)) {
            ((OnCallbackListener) this.tertiary).onCall((ArrayList) this.primary);
        } else {
            LocalMedia media = (LocalMedia) ((ConcurrentHashMap) this.secondary).get(instanceId);
            if (media != null) {
                boolean isOriginalPath = !TextUtils.isEmpty(path) && (path.contains("Android/data/") || path.contains("data/user/"));
                // On sandboxed storage the path is applied only if it contains one of those two
                // segments. A path without them leaves the media unchanged, but the entry is still
                // removed.
                if (SdkVersionUtils.isQ()) {
                    if (isOriginalPath) {
                        media.setCompressPath(path);
                        media.setCompressed(!TextUtils.isEmpty(path));
                        media.setSandboxPath(media.getCompressPath());
                    }
                } else {
                    media.setCompressPath(path);
                    media.setCompressed(!TextUtils.isEmpty(path));
                }
                ((ConcurrentHashMap) this.secondary).remove(instanceId);
            }
            // An id that is not in the map still reaches this emptiness check.
            if (((ConcurrentHashMap) this.secondary).size() == 0) {
                ((OnCallbackListener) this.tertiary).onCall((ArrayList) this.primary);
            }
        }
    }

    /**
     * Both the ring callback and the find-info listener are optional. The mode is truncated to a
     * byte and sent twice.
     */
    @Override
    public final void onSuccess(BluetoothDevice device, Object o) {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onSuccess");
        FindRingCallback callback = (FindRingCallback) this.primary;
        if (callback != null) {
            callback.onFinish();
        }
        MultiTypeCallback deviceFindInfoCallback = ((DeviceFindHelper) this.tertiary).deviceFindInfoCallback;
        if (deviceFindInfoCallback != null) {
            byte mode = (byte) ((ConnectMode) this.secondary).code;
            deviceFindInfoCallback.onResult(new DeviceFindInfo(new byte[]{mode, mode}));
        }
    }

    /**
     * Only the ring callback hears about failures, and the find-info listener is not called.
     */
    @Override
    public final void onError(BluetoothDevice rcspDevice, BaseError baseError) {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onError");
        if ((FindRingCallback) this.primary != null) {
            ((FindRingCallback) this.primary).onFail();
        }
    }

    @Override
    public final String toString()
    {
        switch (this.kind)
        {
            case 17:
            {
                // Prints primary, secondary and tertiary as openId, nickName and iconUrl.
                return "ThirdUserInfo{" +
                        "openId='" + (String) this.primary + '\'' +
                        ", nickName='" + (String) this.secondary + '\'' +
                        ", iconUrl='" + (String) this.tertiary + '\'' +
                        '}';
            }
            default:
            {
                return super.toString();
            }
        }
    }

}
