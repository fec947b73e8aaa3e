// Stand-in for com.baidu.location.LocationClient (Baidu location SDK). There is no positioning
// service here: the position comes from the system property "baidu.location", written as
// "latitude,longitude[,address]". Each fix is delivered on the main thread to the registered
// listeners, once on start() and then every scan span (when it is 1000 ms or more). Without the
// property, or with an unreadable one, the fix reports TypeCriteriaException and no position.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    /** System property holding "latitude,longitude[,address]". */
    public static final String LOCATION_PROPERTY = "baidu.location";

    private static volatile boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDAbstractLocationListener l : listeners) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Like the SDK, refuses to be built before the user agreed to the privacy policy. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed: call LocationClient.setAgreePrivacy(true)");
        }
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private BDLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",", 3);
            try {
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                String addr = option.isNeedAddress && parts.length > 2 ? parts[2].trim() : null;
                int type = option.openGnss && option.locationMode != LocationClientOption.LocationMode.Battery_Saving
                        ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
                return new BDLocation(type, lat, lng, addr, option.coorType);
            } catch (RuntimeException e) {
                // falls through to the failed fix below
            }
        }
        return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, option.coorType);
    }
}
