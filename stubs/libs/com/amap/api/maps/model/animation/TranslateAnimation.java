// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.animation.TranslateAnimation): moves a marker towards a target point.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng mTarget;

    public TranslateAnimation(LatLng target) {
        mTarget = target;
    }

    public LatLng getTarget() {
        return mTarget;
    }
}
