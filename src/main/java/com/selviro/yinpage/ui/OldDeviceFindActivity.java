/*
 * Shows the user's registered devices on a map and follows one selected device. It displays the
 * distance to that device and drives a switch that reflects whether the device is ringing.
 * initData obtains the view model and observes its status, find-state, location and direction
 * LiveData through DeviceFindObserver instances. It then chooses the selected device and adds one
 * map marker for every device with a parseable location. updateDistance combines the phone's own
 * position and heading with the selected device's position. The map view's lifecycle follows the
 * activity's, and finish asks the device to return to NORMAL before the screen closes.
 */
package com.selviro.yinpage.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lihang.ShadowLayout;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.ImageUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DeviceMarker;
import com.selviro.yinpage.ui.base.BaseActivity;

import d7.CheckChangeListener;

import app.listener.MultiCallback;

import java.util.ArrayList;
import java.util.Iterator;

import app.device.mode.ConnectMode;

import nb.OldDeviceFindBinding;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.ListenerRegistry;

import app.device.model.DeviceFindHelper;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.DeviceCallback;
import app.ui.listener2.OldDeviceFindClickListener;
import app.ui.listener2.DeviceMarkerClickListener;
import app.ui.listener2.DeviceFindObserver;

import u.ViewFinder;

import dialog.ConfirmDialog;
import dialog.DeviceFindDialog;

import app.viewmodel2.DeviceFindViewModel;

import app.core.AppController;

public class OldDeviceFindActivity extends BaseActivity<OldDeviceFindBinding> {

    public static final int DEFAULT_INDEX = 0;

    public DeviceFindViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // id is set before each lookup, so a break leaves it on the first missing view, whose
        // resource name is then put into the exception.
        View view = getLayoutInflater().inflate(R.layout.activity_old_device_find, null, false);
        int id;
        // Each required child view is looked up; the first missing one is reported by its resource name
        missingId:
        {
            id = R.id.bmap;
            TextureMapView bmap = (TextureMapView) ViewFinder.findChildView(view, id);
            if (bmap == null) {
                break missingId;
            }
            id = R.id.cl_control;
            // Views that are only checked for presence, like this one, are not handed to the
            // binding. The binding receives the root plus eight views.
            if ((ConstraintLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_near_find;
            if ((ConstraintLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_remote_find;
            ConstraintLayout clRemoteFind = (ConstraintLayout) ViewFinder.findChildView(view, id);
            if (clRemoteFind == null) {
                break missingId;
            }
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildView(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_near_find;
            if ((ImageView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_positioning;
            ImageView ivPositioning = (ImageView) ViewFinder.findChildView(view, id);
            if (ivPositioning == null) {
                break missingId;
            }
            id = R.id.iv_remote_find;
            if ((ImageView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.sl_near_find;
            if ((ShadowLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.sl_remote_find;
            if ((ShadowLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.st_play_state;
            Switch stPlayState = (Switch) ViewFinder.findChildView(view, id);
            if (stPlayState == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) ViewFinder.findChildView(view, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_distance;
            TextView tvDistance = (TextView) ViewFinder.findChildView(view, id);
            if (tvDistance == null) {
                break missingId;
            }
            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewFinder.findChildView(view, id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tv_location_tip;
            if ((TextView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_near_find;
            if ((TextView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_remote_find;
            if ((TextView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            return new OldDeviceFindBinding((ConstraintLayout) view, bmap, clRemoteFind, ivBack, ivPositioning,
                    stPlayState, tvDeviceName, tvDistance, tvLocation);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupWebView() {
        binding.bmap.showZoomControls(false);
        // Zoom buttons are hidden. The own-location layer uses NORMAL mode with its direction
        // shown (true) and the default icon (null).
        binding.bmap.getMap().setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    @Override
    public final void setupListeners() {

        // Each OldDeviceFindClickListener gets its own integer. Marker taps go to a separate
        // listener, and the ring switch uses the checked-change listener built with 5.
        binding.ivBack.setOnClickListener(new OldDeviceFindClickListener(this, 0));
        binding.stPlayState.setOnCheckedChangeListener(new CheckChangeListener(5, this));

        binding.bmap.getMap().setOnMarkerClickListener(new DeviceMarkerClickListener(this));

        binding.ivPositioning.setOnClickListener(new OldDeviceFindClickListener(this, 1));
        binding.clRemoteFind.setOnClickListener(new OldDeviceFindClickListener(this, 2));
    }
    public final void updateDistance() {
        // The LiveData is created here if it is absent, so this method does not rely on initData
        // having created it. If there is no own location yet, the method returns before it touches
        // the map.
        if (viewModel.locationData == null) {
            viewModel.locationData = new MutableLiveData<>();
        }
        Pair<Double, Double> myLocation = (Pair<Double, Double>) viewModel.locationData.getValue();
        if (myLocation == null) {
            return;
        }

        if (viewModel.directionData == null) {
            viewModel.directionData = new MutableLiveData<>();
        }
        // A missing heading is treated as 0 degrees.
        float x = viewModel.directionData.getValue() == null ? 0 : (Float) viewModel.directionData.getValue();

        String logThis = ("myLocation = " + myLocation);
        LogUtil.info(className, logThis);

        MyLocationData locationData = new MyLocationData.Builder()
                .direction(x)
                .latitude((double) myLocation.first)
                .longitude((double) myLocation.second)
                .build();

        // The own-location layer is enabled on every update, before the new data is set.
        binding.bmap.getMap().setMyLocationEnabled(true);
        binding.bmap.getMap().setMyLocationData(locationData);

        // The distance is shown only when the selected device in statusData has a parseable
        // location; otherwise the distance text keeps its previous value.
        Pair<Double, Double> targetLocation = DeviceFindViewModel.parseLocation((DeviceInfo) viewModel.statusData.getValue());
        if (targetLocation == null) {
            return;
        }

        double distance = DistanceUtil.getDistance(
                new LatLng((double) myLocation.first, (double) myLocation.second),
                new LatLng((double) targetLocation.first, (double) targetLocation.second)
        );
        // The distance is rounded to whole metres. A result of 0 or less shows 0 with the metre
        // unit, 1 to 999 show metres, and 1000 or more shows kilometres by integer division. For
        // example, 2499.6 rounds to 2500, which shows as 2 with the kilometre unit.
        long n = Math.round(distance);

        binding.tvDistance.setText(
                n <= 0 ?
                        "0" + ContextUtil.getAppContext().getString(R.string.distance_m) :
                        (n < 1000 ?
                                n + ContextUtil.getAppContext().getString(R.string.distance_m) :
                                n / 1000 + ContextUtil.getAppContext().getString(R.string.distance_km))
        );
    }

    /**
     * Set by updatePlayState: true only when the mode is RINGING, false for every other mode.
     */
    public boolean isRinging;
    /** The map app chooser that shows the device's last position. */
    public final app.dialog.MapChooserDialog locationCache = new app.dialog.MapChooserDialog();
    /** True while the screen is resumed, so the chooser is only shown then. */
    public boolean mapReady;

    public final void moveMapTo(double latitude, double longitude) {
        // The point (0, 0) is treated as no position and leaves the camera where it is. Any other
        // point is centred with an animation at zoom level 18.
        if (latitude == 0 && longitude == 0) {
            return;
        }

        LatLng latlng = new LatLng(latitude, longitude);

        BaiduMap map = binding.bmap.getMap();
        MapStatus.Builder builder = new MapStatus.Builder()
                .target(latlng)
                .zoom(18.0f);
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(builder.build());
        map.animateMapStatus(status);
    }

    public final void updateRingState(app.device.mode.DeviceFindState state) {
        // Only RINGING maps to ConnectMode.RINGING; every other find state resets the switch
        // through NORMAL.
        updatePlayState(state == app.device.mode.DeviceFindState.RINGING ? ConnectMode.RINGING : ConnectMode.NORMAL);
    }

    public final void updatePlayState(ConnectMode mode) {
        if (mode == ConnectMode.RINGING) {
            isRinging = true;
            // setChecked also fires the switch's checked-change listener whenever the state
            // actually changes.
            binding.stPlayState.setChecked(true);
        } else {
            isRinging = false;
            binding.stPlayState.setChecked(false);
        }
    }

    @Override
    public final void finish() {
        // Before the screen closes, the device is asked to return to NORMAL, and the reply goes
        // through MultiCallback to finishListener. The volume is reset only when the manager is a
        // DeviceFindHelper.
        viewModel.deviceFindManager.findDevice(ConnectMode.NORMAL, new MultiCallback(viewModel, 7, finishListener));
        if (viewModel.deviceFindManager instanceof DeviceFindHelper)
            DeviceFindHelper.resetCurrentVolume();
        super.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The map view's lifecycle is forwarded here and in onPause and onResume, so the map is
        // paused, resumed and destroyed together with the activity.
        binding.bmap.onDestroy();
        binding.bmap.getMap().setMyLocationEnabled(false);
        // The view model is set back to NORMAL as the screen is destroyed.
        viewModel.setMode(ConnectMode.NORMAL);
    }

    public final ConfirmDialog mapHelper = new ConfirmDialog();
    public final DeviceFindDialog overlayHelper = new DeviceFindDialog();
    /**
     * A shared observer instance, built with 4, that is passed to the stop request sent from
     * finish.
     */
    public final DeviceFindObserver finishListener = new DeviceFindObserver(this, 4);

    @Override
    public final void onPause() {
        super.onPause();
        binding.bmap.onPause();
        mapReady = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.bmap.onResume();
        mapReady = true;
    }

    @Override
    public final void initData() {

        AppController appController = new AppController(this);
        viewModel = appController.getViewModel(DeviceFindViewModel.class);
        // All four observers share one class and differ only by their integer: 0 for statusData, 1
        // for findStateData, 2 for locationData and 3 for directionData.
        viewModel.statusData.observe(this, new DeviceFindObserver(this, 0));

        // These LiveData fields may be null, so each one is created before observe is called on
        // it.
        if (viewModel.findStateData == null) {
            viewModel.findStateData = new MutableLiveData<>();
        }
        // The find manager's callback is replaced with one bound to this view model before the
        // find-state observer is attached.
        viewModel.deviceFindManager.callback = new DeviceCallback(10, viewModel);
        viewModel.findStateData.observe(this, new DeviceFindObserver(this, 1));

        if (viewModel.locationData == null) {
            viewModel.locationData = new MutableLiveData<>();
        }
        viewModel.locationData.observe(this, new DeviceFindObserver(this, 2));

        if (viewModel.directionData == null) {
            viewModel.directionData = new MutableLiveData<>();
        }
        viewModel.directionData.observe(this, new DeviceFindObserver(this, 3));
        // The view model's listener is added to the global ListenerRegistry instance.
        ListenerRegistry.instance.addListener(viewModel.listener);


        // 初始化地图覆盖物
        ArrayList<DeviceMarker> deviceMarkers = new ArrayList<>();
        // Walks every registered device. Null entries and devices whose location cannot be parsed
        // are skipped, so only devices with a known position get a marker.
        Iterator<?> iterator = DeviceRegistry.getAllDevices().iterator();
        while (iterator.hasNext()) {
            DeviceInfo deviceInfo = (DeviceInfo) iterator.next();
            if (deviceInfo == null) {
                continue;
            }
            DeviceMarker deviceMarker = new DeviceMarker();
            Pair location = DeviceFindViewModel.parseLocation(deviceInfo);
            if (location == null) {
                continue;
            }
            deviceMarker.setDeviceName(deviceInfo.getDeviceName());
            deviceMarker.setLatitude((Double) location.first);
            deviceMarker.setLongitude((Double) location.second);
            deviceMarker.setImageResId(deviceInfo.getImageResId());
            deviceMarker.setMac(deviceInfo.getMac());
            deviceMarkers.add(deviceMarker);
        }
        // If no device can be marked, nothing is selected and no overlays are added.
        if (deviceMarkers.isEmpty()) {
            return;
        }

        // The stored current MAC is used if it is a valid Bluetooth address; otherwise the first
        // marker's device is selected. A valid MAC that is not in the registry leaves statusData
        // unchanged rather than falling back to the first marker.
        String selectedMac = AppPrefs.instance.currentMac;
        if (BluetoothUtil.isBluetoothAddress(selectedMac)) {
            DeviceInfo deviceInfo = DeviceRegistry.getDeviceInfo(selectedMac);
            if (deviceInfo != null) {
                viewModel.statusData.setValue(deviceInfo);
            }
        } else {
            DeviceInfo deviceInfo = DeviceRegistry.getDeviceInfo(deviceMarkers.get(0).getMac());
            if (deviceInfo != null) {
                viewModel.statusData.setValue(deviceInfo);
            }
        }



        ArrayList<OverlayOptions> overlayOptions = new ArrayList<>();
        for (DeviceMarker marker : deviceMarkers) {
            // Each marker icon is built by inflating the marker layout, putting the device image
            // into it and capturing the view as a bitmap. A missing view fails in the same way as
            // in createBinding.
            View view = getLayoutInflater().inflate(R.layout.view_map_marker, null, false);
            int id = R.id.iv_device_image;
            ImageView ivDeviceImage = (ImageView) ViewFinder.findChildView(view, id);
            if (ivDeviceImage != null) {
                id = R.id.iv_map_marker;
                ImageView ivMapMarker = (ImageView) ViewFinder.findChildView(view, id);
                if (ivMapMarker != null) {
                    AppController holder = new AppController((LinearLayout) view, ivDeviceImage, ivMapMarker, 17, 0);

                    ivDeviceImage.setImageResource(marker.getImageResId());
                    View contentView = (LinearLayout) holder.e();

                    Bitmap markerBitmap = ImageUtil.view2Bitmap(contentView);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerBitmap);

                    LatLng latLng = new LatLng(marker.getLatitude(), marker.getLongitude());
                    Bundle extraInfo = new Bundle();
                    // The device MAC is stored under the key "mac" in the marker's extra info,
                    // which ties the marker back to its device.
                    extraInfo.putString("mac", marker.getMac());
                    OverlayOptions options = new MarkerOptions()
                            .position(latLng)
                            .clickable(true)
                            .extraInfo(extraInfo)
                            .icon(bitmapDescriptor);
                    overlayOptions.add(options);
                    // continue skips the exception below, which is reached only when a marker view
                    // is missing and id names that view.
                    continue;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // All markers are added to the map in one call once the loop has finished.
        binding.bmap.getMap().addOverlays(overlayOptions);
    }
}
