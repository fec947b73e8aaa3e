// Stand-in for com.baidu.mapapi.map.MarkerOptions (Baidu map SDK): describes a Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private boolean clickable = true;
    private Bundle extraInfo;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay build(BaiduMap map) {
        if (position == null) {
            throw new IllegalArgumentException("marker position can not be null");
        }
        Marker marker = new Marker(position, icon, clickable);
        marker.extraInfo = extraInfo;
        return marker;
    }
}
