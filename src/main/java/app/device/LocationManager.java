/*
 * Wraps one LocationClient and one OrientationUtil, both created on the first successful
 * startLocation and reused afterwards. Callbacks passed to startLocation collect in a
 * copy-on-write set, and each accepted fix in onReceiveLocation is passed to all of them.
 * stopLocation stops the client and the orientation sensor and cancels a pending stopRunnable, but
 * callbacks stay registered. The remaining listener overrides only log.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;

import app.ime.CallbackRouter;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LocationManager extends OrientationManager {
    @SuppressWarnings("unchecked")
    public final CopyOnWriteArraySet<LocationCallback> callbacks = (CopyOnWriteArraySet<LocationCallback>) listeners;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so handler.removeCallbacks cancels every pending post of it.
     */
    public final UiTask stopRunnable = new UiTask(1, this);
    public LocationClient locationClient;
    public OrientationUtil orientationUtil;
    public final CallbackRouter orientationListener = new CallbackRouter(13, this);

    public final void startLocation(LocationCallback callback) {
        if (callback == null) {
            return;
        }
        CopyOnWriteArraySet<LocationCallback> callbacks = this.callbacks;
        // The same callback object is stored only once and stays registered across stop and start.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        LogUtil.info("LocationManager", "startLocation");
        if (locationClient == null) {
            // If creation fails, the error is logged and locationClient stays null, so nothing
            // starts and the next call tries again.
            try {
                locationClient = new LocationClient(ContextUtil.getAppContext());
                LocationClientOption option = new LocationClientOption();
                // Addresses are requested because DeviceLocationUpdater stores getAddrStr. Fixes
                // are requested every 2000 ms until the client is stopped.
                option.setIsNeedAddress(true);
                option.setNeedNewVersionRgc(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGnss(true);
                option.setCoorType("bd09ll");
                option.setScanSpan(2000);
                option.setNeedDeviceDirect(true);
                locationClient.setLocOption(option);
                // Registers this manager as the listener, so the client's fixes reach
                // onReceiveLocation.
                locationClient.registerLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("LocationManager", "startLocation exception\uff01");
            }
        }
        if (locationClient != null) {
            if (orientationUtil == null) {
                orientationUtil = new OrientationUtil(ContextUtil.getAppContext());
                orientationUtil.setOnOrientationListener(orientationListener);
            }
            // When the client is already running, the call only adds the callback; orientation
            // tracking starts only together with the client.
            if (!locationClient.isStarted()) {
                LogUtil.info("LocationManager", "start location");
                locationClient.start();
                orientationUtil.star();
            }
        }
    }

    public final void stopLocation() {
        LogUtil.info("LocationManager", "stopLocation");
        if (locationClient != null) {
            // A stop that was scheduled earlier is cancelled, so it cannot fire later against a
            // client that has been restarted.
            handler.removeCallbacks(stopRunnable);
            locationClient.stop();
        }
        OrientationUtil orientation = orientationUtil;
        if (orientation != null) {
            orientation.stop();
        }
    }

    @Override
    public void onConnectHotSpotMessage(String str, int i) {
        super.onConnectHotSpotMessage(str, i);
        LogUtil.info("LocationManager", "onConnectHotSpotMessage s = " + str + " i =" + i);
    }

    @Override
    public void onLocDiagnosticMessage(int i, int i2, String str) {
        LogUtil.error("LocationManager", "onLocDiagnostic Message  locType=" + i + "code=" + i2 + str);
    }

    @Override
    public void onReceiveLocString(String str) {
        super.onReceiveLocString(str);
        LogUtil.info("LocationManager", "onReceiveLocString = " + str);
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        LogUtil.info("LocationManager", "onReceiveLocation = " + bDLocation);
        // A null fix and fixes of any type other than the three listed are dropped without
        // notifying callbacks.
        if (bDLocation == null) {
        } else if (bDLocation.getLocType() == 61 || bDLocation.getLocType() == 161 || bDLocation.getLocType() == 66) {

            Iterator<LocationCallback> it = this.callbacks.iterator();
            while (it.hasNext()) {
                it.next().onLocationReceived(bDLocation);
            }
        }
    }

    @Override
    public void onReceiveVdrLocation(BDLocation bDLocation) {
        super.onReceiveVdrLocation(bDLocation);
        LogUtil.info("LocationManager", "onReceiveVdrLocation = " + bDLocation);
    }
}
