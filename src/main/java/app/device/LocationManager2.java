/*
 * Streams Baidu location fixes and compass heading to any number of registered LocationListeners.
 * startLocation adds the listener and, on first use, builds the LocationClient with its options
 * and an OrientationUtil. It then starts both if the client is not already running. Fixes arrive
 * in onReceiveLocation and go to every listener, but only for GPS, network or offline fixes.
 * stopLocation halts both sources but keeps the client and the listeners, so a later startLocation
 * reuses the client and starts it again.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galvozo.fota.c_2;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;

import java.util.concurrent.CopyOnWriteArraySet;

import app.listener.CallbackRouter;

public final class LocationManager2 extends BDAbstractLocationListener {

    private static final String TAG = "LocationManager";

    public LocationClient locationClient;
    public OrientationUtil orientationUtil;
    /**
     * The copy-on-write set drops duplicates and lets the delivery loop run while listeners are
     * being added.
     */
    public final CopyOnWriteArraySet<LocationListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Main-thread handler; stopLocation removes any pending locationRetry run from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final c_2 locationRetry = new c_2(29, this);
    public final CallbackRouter orientationListener = new CallbackRouter(22, this);


    /** Registers the listener and starts locating (same as startLocation). */
    public final void addListener(LocationListener listener) {
        startLocation(listener);
    }

    public final void startLocation(LocationListener listener) {
        if (listener == null)
            return;

        // A listener that is already registered is not added again, so repeat calls only make sure
        // location is running.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        LogUtil.info(TAG, "startLocation");

        // The client is built only once. If building it throws, the error is logged and
        // locationClient may still be null, so the next step does nothing.
        if (locationClient == null) {
            try {
                locationClient = new LocationClient(ContextUtil.getAppContext());
                LocationClientOption option = new LocationClientOption();
                option.setIsNeedAddress(true); // 获取逆地址信息
                option.setNeedNewVersionRgc(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);      //设置定位模式
                option.setOpenGnss(true);                        //设置是否使用gps
                option.setCoorType("bd09ll");                     //设置返回的定位结果坐标系
                // With this setting a fix is requested every 2000 ms, so listeners get about one
                // update every two seconds while running.
                option.setScanSpan(2000);                    //设置发起连续定位请求的间隔
                option.setNeedDeviceDirect(true);         //设置是否需要设备方向结果
                locationClient.setLocOption(option);
                locationClient.registerLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error(TAG, "startLocation exception！");
            }
        }

        if (locationClient != null) {
            // The orientation source is made only once a client exists, and it is started and
            // stopped together with the client.
            if (orientationUtil == null) {
                orientationUtil = new OrientationUtil(ContextUtil.getAppContext());
                orientationUtil.setOnOrientationListener(orientationListener);
            }
            // Already started means no restart, so a second listener does not reset the running
            // client.
            if (!locationClient.isStarted()) {
                LogUtil.info(TAG, "start location");
                locationClient.start();
                orientationUtil.star();
            }
        }

    }

    public final void stopLocation() {
        LogUtil.info(TAG, "stopLocation");
        if (locationClient != null) {
            // Pending retries are dropped first, so a queued run cannot fire after location has
            // stopped.
            handler.removeCallbacks(locationRetry);
            locationClient.stop();
        }
        if (orientationUtil != null) {
            orientationUtil.stop();
        }
    }

    @Override
    public final void onConnectHotSpotMessage(String s, int i) {
        super.onConnectHotSpotMessage(s, i);
        LogUtil.info(TAG, "onConnectHotSpotMessage s = " + s + " i =" + i);
    }

    @Override
    public final void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
        LogUtil.error(TAG, "onLocDiagnostic Message  locType=" + locType + "code=" + diagnosticType + diagnosticMessage);
    }

    @Override
    public final void onReceiveLocString(String s) {
        super.onReceiveLocString(s);
        LogUtil.info(TAG, "onReceiveLocString = " + s);
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        LogUtil.info(TAG, "onReceiveLocation = " + location);
        // Other fix types, such as failure codes, are logged above but never reach the listeners.
        if (location == null) {
            return;
        }
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
            for (LocationListener listener : listeners) {
                listener.onLocation(location);
            }
        }
    }

    @Override
    public final void onReceiveVdrLocation(BDLocation location) {
        super.onReceiveVdrLocation(location);
        LogUtil.info(TAG, "onReceiveVdrLocation = " + location);
    }
}
