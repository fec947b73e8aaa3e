// Stand-in for com.baidu.mapapi.map.Marker (Baidu map SDK): an icon at a position on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final boolean clickable;

    Marker(LatLng position, BitmapDescriptor icon, boolean clickable) {
        this.position = position;
        this.icon = icon;
        this.clickable = clickable;
    }

    public LatLng getPosition() {
        return position;
    }
}
