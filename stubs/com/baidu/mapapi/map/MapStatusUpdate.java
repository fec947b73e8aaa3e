// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu map SDK): a change of what the map shows.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
