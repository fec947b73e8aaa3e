// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK): the description of something to
// put on the map; BaiduMap turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build(BaiduMap map);
}
