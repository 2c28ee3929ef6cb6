// Stand-in for the AMap 3D map SDK (com.amap.api.maps.Projection): a linear lat/lng <-> screen mapping around the camera target (256 px for 360 degrees at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final LatLng mCenter;
    private final double mDegPerPx;
    private final int mWidth, mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCenter = camera.target;
        mDegPerPx = 360 / (256 * Math.pow(2, camera.zoom));
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(mWidth / 2.0 + (p.longitude - mCenter.longitude) / mDegPerPx),
                (int) Math.round(mHeight / 2.0 - (p.latitude - mCenter.latitude) / mDegPerPx));
    }

    public LatLng fromScreenLocation(Point p) {
        return shift(mCenter, p.x - mWidth / 2f, p.y - mHeight / 2f);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, mHeight));
        LatLng farRight = fromScreenLocation(new Point(mWidth, 0));
        return new VisibleRegion(nearLeft, fromScreenLocation(new Point(mWidth, mHeight)),
                fromScreenLocation(new Point(0, 0)), farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** The point dx, dy pixels (right, down) away from p. */
    LatLng shift(LatLng p, float dx, float dy) {
        return new LatLng(p.latitude - dy * mDegPerPx, p.longitude + dx * mDegPerPx);
    }
}
