// Stand-in for DrawView (com.byox.drawview): bitmap helpers.
package com.byox.drawview.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** 缩放到指定宽高，宽高无效时返回 null */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null || newWidth <= 0 || newHeight <= 0) return null;
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }
}
