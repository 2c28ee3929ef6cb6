/*
 * ImageView that passes all touch handling to its PhotoViewAttacher and asks it to refit the image
 * whenever the picture or the view size changes. The attacher holds all zoom and pan state; this
 * class only forwards the tap listener and triggers update().
 */
package net.telvevio.xiaobihuan.other.king.photo.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @类:PhotoView
 * @描述: 可双指缩放、拖动、双击放大的 ImageView, 手势由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches the view to MATRIX scale type and installs itself as the touch
        // listener.
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set an image before mAttacher is assigned, hence the null
        // check.
        if (mAttacher != null) mAttacher.update();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) mAttacher.update();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) mAttacher.update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are known only after layout, so the fit is redone once the size is set.
        mAttacher.update();
    }
}
