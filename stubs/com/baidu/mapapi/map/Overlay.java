// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): something placed on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
