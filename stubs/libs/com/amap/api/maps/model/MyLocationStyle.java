// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    private int mType = 4; // the SDK default, LOCATION_TYPE_LOCATION_ROTATE

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public int getMyLocationType() {
        return mType;
    }
}
