// Stand-in for com.baidu.mapapi.CoordType (Baidu map SDK): the coordinate system of positions given
// to and taken from the map.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
