// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker of a stand-in MapView, optionally pinned to screen pixels, with a translate animation.
package com.amap.api.maps.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    private final MapView mHost;
    private final MarkerOptions mOptions;
    private final String mId;
    private Point mPixel;
    private Animation mAnimation;
    private ValueAnimator mAnimator;
    private LatLng mAnimated;

    public Marker(MapView host, MarkerOptions options, String id) {
        mHost = host;
        mOptions = options;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }

    public String getSnippet() {
        return mOptions.mSnippet;
    }

    /** The current position: mid-animation the animated one; when pinned to pixels, the map point under them. */
    public LatLng getPosition() {
        return mAnimated != null ? mAnimated : basePosition();
    }

    private LatLng basePosition() {
        return mPixel != null ? mHost.getMap().getProjection().fromScreenLocation(mPixel) : mOptions.mPosition;
    }

    /** Pins the marker to these screen pixels, so it stays put when the camera moves. */
    public void setPositionByPixels(int x, int y) {
        mPixel = new Point(x, y);
        mHost.invalidate();
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public boolean startAnimation() {
        final LatLng from = basePosition();
        if (!(mAnimation instanceof TranslateAnimation) || from == null) return false;
        final LatLng to = ((TranslateAnimation) mAnimation).getTarget();
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mAnimation.getDuration());
        if (mAnimation.getInterpolator() != null) mAnimator.setInterpolator(mAnimation.getInterpolator());
        mAnimator.addUpdateListener(a -> {
            float f = (Float) a.getAnimatedValue();
            mAnimated = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f);
            mHost.invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                mAnimated = null;
                mHost.invalidate();
            }
        });
        mAnimator.start();
        return true;
    }

    /** Removes this marker's info window from the map, if shown. */
    public void hideInfoWindow() {
        for (int i = mHost.getChildCount() - 1; i >= 0; i--) {
            if (mHost.getChildAt(i).getTag() == this) mHost.removeViewAt(i);
        }
    }
}
