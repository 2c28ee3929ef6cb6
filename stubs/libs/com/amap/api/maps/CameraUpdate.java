// Stand-in for the AMap 3D map SDK (com.amap.api.maps.CameraUpdate): a camera move that frames a LatLngBounds with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        mBounds = bounds;
        mPadding = padding;
    }

    /** The camera centred on the bounds, at the largest zoom (3..19) that fits them in a width x height view. */
    CameraPosition apply(int width, int height) {
        LatLng sw = mBounds.southwest, ne = mBounds.northeast;
        double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
        int px = Math.max(1, (width > 0 && height > 0 ? Math.min(width, height) : 512) - 2 * mPadding);
        double zoom = span <= 0 ? 19 : Math.log(px * 360 / (256 * span)) / Math.log(2);
        return new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2),
                (float) Math.max(3, Math.min(19, zoom)));
    }
}
