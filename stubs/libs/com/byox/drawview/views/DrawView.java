// Stand-in for DrawView (com.byox.drawview): free-hand drawing with the finger over a background image.
package com.byox.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.byox.drawview.enums.BackgroundScale;
import com.byox.drawview.enums.BackgroundType;
import com.byox.drawview.enums.DrawingCapture;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {
    private final List<Path> mHistory = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBackground;
    private boolean mHistorySwitch = true;

    public DrawView(Context context) {
        this(context, null);
    }

    /**
     * The stroke is fixed here (red, 3 dp, round ends) with no setters, while DrawView lets
     * callers set the drawing color and width.
     */
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Type and scale are ignored here: the image is cast to Bitmap and always drawn
     * center-cropped, unlike DrawView, which acts on both arguments.
     */
    public void setBackgroundImage(Object image, BackgroundType type, BackgroundScale scale) {
        mBackground = (Bitmap) image;
        invalidate();
    }

    /** 打开时手指绘制的笔画记入历史，关闭时不响应绘制 */
    public void setHistorySwitch(boolean historySwitch) {
        mHistorySwitch = historySwitch;
    }

    public void clearHistory() {
        mHistory.clear();
        invalidate();
    }

    /** 返回 {Bitmap, 格式} */
    public Object[] createCapture(DrawingCapture capture) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return new Object[]{bitmap, mBackground != null ? "JPG" : "PNG"};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBackground != null && !mBackground.isRecycled()) {
            // CENTER_CROP：等比缩放铺满并居中裁剪
            float s = Math.max(getWidth() / (float) mBackground.getWidth(), getHeight() / (float) mBackground.getHeight());
            Matrix m = new Matrix();
            m.setScale(s, s);
            m.postTranslate((getWidth() - mBackground.getWidth() * s) / 2, (getHeight() - mBackground.getHeight() * s) / 2);
            canvas.drawBitmap(mBackground, m, null);
        }
        for (Path p : mHistory) canvas.drawPath(p, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHistorySwitch || !isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                mHistory.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!mHistory.isEmpty()) mHistory.get(mHistory.size() - 1).lineTo(event.getX(), event.getY());
                break;
        }
        invalidate();
        return true;
    }
}
