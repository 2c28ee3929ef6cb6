/*
 * Draws a filled circle behind the text and forces a square size so the circle fills the view.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * @类:CircleView
 * @描述: 圆形的文字角标, setBackgroundColor 设置的是圆的颜色; 不带文字时是一个小红点
 */
public class CircleView extends TextView {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.RED);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Changes only the circle paint; the view's real background stays as it was.
        mCirclePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The square uses the larger side, so text measuring 40x30 becomes 40x40.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the smaller side in case the parent lays the view out as a
        // non-square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mCirclePaint);
        // Drawn after the circle so the text lands on top.
        super.onDraw(canvas);
    }
}
