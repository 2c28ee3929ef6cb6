// Stand-in for UMeng share SDK 6.x (com.umeng.socialize): an image to share (resource id, URL or Bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Object mImage;
    private UMImage mThumb;

    public UMImage(Context context, int resId) {
        mImage = resId;
    }

    public UMImage(Context context, String url) {
        mImage = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mImage = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
