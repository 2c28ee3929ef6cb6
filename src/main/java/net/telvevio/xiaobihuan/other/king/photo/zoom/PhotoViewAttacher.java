/*
 * Drives an ImageView's image matrix from touch gestures. The drawn matrix is mBaseMatrix, which
 * fits the drawable into the view, followed by mSuppMatrix, which holds the user's zoom and pan.
 * Every change goes through applyMatrix, which centres or clamps the result and pushes it to the
 * view. onTouch feeds each event to a scale detector and a gesture detector and decides whether
 * the parent may intercept. update() must run after the drawable or size changes to rebuild the
 * fit and drop any zoom.
 */
package net.telvevio.xiaobihuan.other.king.photo.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * @类:PhotoViewAttacher
 * @描述: 给 ImageView 加上缩放手势: 图片先居中适配控件, 双指缩放 (1 到 3 倍)、放大后拖动、双击在 1 倍和 2 倍间切换,
 * 单击回调 OnViewTapListener; 拖到图片边缘时把滑动交还给父控件 (如 ViewPager)
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;
    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Zoom relative to the fitted image. Its X scale is what getScale reports, so 1 means exactly
     * fitted.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix reused for the combined base and user transform, so no matrix is allocated
     * per event.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Buffer for Matrix.getValues, reused by getScale.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnViewTapListener mViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the step so the scale stays within 1 to 3. At scale 2.5, a pinch factor
                // of 1.5 is cut to 3 / 2.5 = 1.2, reaching exactly 3.
                factor = Math.max(MIN_SCALE / scale, Math.min(factor, MAX_SCALE / scale));
                // Scaling about the finger focus keeps the point under the fingers still.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored while pinching so both gestures do not move the image at once.
                if (mScaleDetector.isInProgress()) return false;
                // Scroll distances are previous minus current position, so negating them moves the
                // image with the finger.
                mSuppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                // 横向已拖到图片边缘 (未放大时总在边缘) 时让父控件接管
                RectF rect = getDisplayRect();
                ViewParent parent = mImageView.getParent();
                if (parent != null && rect != null) {
                    // dx < 0 means the finger moves right, so the left edge matters. For example,
                    // with rect.left at 0 while dragging right, atEdge is true and the parent may
                    // take the swipe.
                    boolean atEdge = dx < 0 ? rect.left >= 0 : rect.right <= mImageView.getWidth();
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: below 2x goes to 2x, otherwise back to 1x. At 1.4 the factor is 2 / 1.4
                // ≈ 1.43; at 3 it is 1 / 3.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /** 图片或控件尺寸变化后重新居中适配, 并清除缩放 */
    public void update() {
        Drawable d = mImageView.getDrawable();
        // The space inside the padding, which is what the image is fitted into.
        int vw = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int vh = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        // Resetting the user matrix drops any zoom and pan from the previous image.
        mSuppMatrix.reset();
        // With no drawable, zero intrinsic size or no layout yet, the base stays identity and the
        // image is drawn at its own size.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            // CENTER scales uniformly to fit inside and centres the result. For example, 2000x1000
            // into 1000x1000 gives scale 0.5 and a vertical offset of 250.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reading only MSCALE_X holds because mSuppMatrix is changed only by equal-factor
        // postScale, postTranslate and reset.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Image bounds in view coordinates after both matrices, or null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    /** 限制平移, 图片小于控件时居中, 大于控件时不留空边 */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = mImageView.getWidth();
            int vh = mImageView.getHeight();
            // Per axis, a smaller image is centred. For example, width 600 in a 1000 view with
            // left at 100 shifts by (1000 - 600) / 2 - 100 = 100. A larger image is pulled back
            // only when a gap opens at one edge.
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
            // The correction is folded into the user matrix, so it carries into the next gesture.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // Rebuilt after the correction so the view receives the clamped transform.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the touch is not consumed, so the view's parent gets it.
        if (mImageView.getDrawable() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // At the start of a gesture the parent may intercept only while the image is unzoomed;
            // onScroll later relaxes this at an edge.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consumed so both detectors keep receiving the rest of the gesture.
        return true;
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
