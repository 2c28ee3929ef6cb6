// Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings): keeps the settings; the stand-in map draws no controls.
package com.amap.api.maps;

public class UiSettings {
    private int mZoomPosition = AMapOptions.ZOOM_POSITION_RIGHT_BUTTOM;
    private boolean mMyLocationButtonEnabled;

    public void setZoomPosition(int position) {
        mZoomPosition = position;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
