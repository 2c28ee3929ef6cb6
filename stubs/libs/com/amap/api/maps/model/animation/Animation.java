// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.animation.Animation): duration and interpolator of a marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    private long mDuration = 250;
    private Interpolator mInterpolator;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return mInterpolator;
    }
}
