// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): names a marker icon (the stand-in map draws plain dots).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int mResId;
    final Bitmap mBitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        mResId = resId;
        mBitmap = bitmap;
    }
}
