// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.NaviPara): destination and strategy for AMapUtils.openAMapNavi.
package com.amap.api.maps.model;

public class NaviPara {
    private LatLng mTarget;
    private int mNaviStyle;

    public void setTargetPoint(LatLng target) {
        mTarget = target;
    }

    public LatLng getTargetPoint() {
        return mTarget;
    }

    public void setNaviStyle(int style) {
        mNaviStyle = style;
    }

    public int getNaviStyle() {
        return mNaviStyle;
    }
}
