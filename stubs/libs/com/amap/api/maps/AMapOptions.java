// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMapOptions): the constants the app uses.
package com.amap.api.maps;

public class AMapOptions {
    public static final int ZOOM_POSITION_RIGHT_BUTTOM = 2;
}
