/*
 * Values map linearly to x, inset by the thumb radius at both ends, so a thumb at 0 or max stays
 * inside the view. leftValue never exceeds rightValue, because setRange clamps both values and
 * each drag clamps the moved thumb against the other. Each touch step redraws and reports to the
 * listener, while setRange only redraws.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 价格区间滑杆：两个滑块在 0 到 max 之间拖动，拖动时回调当前区间
 */
public class RangeSelectionView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final int max = 1000;
    private int leftValue = 0;
    private int rightValue = max;
    /**
     * 正在拖动的滑块：0 没有，1 左，2 右
     */
    private int dragging;
    private OnRangeChangeListener onRangeChangeListener;

    public interface OnRangeChangeListener {
        void onRangeChange(int leftValue, int rightValue);
    }

    public RangeSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 10dp in pixels, e.g. 30px at density 3. It sets the thumb size, the track inset
        // and, through onMeasure, a view height of 90px.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangeListener(OnRangeChangeListener onRangeChangeListener) {
        this.onRangeChangeListener = onRangeChangeListener;
    }

    /**
     * 设置区间，超出 0..max 的值被截断
     */
    public void setRange(int left, int right) {
        leftValue = Math.max(0, Math.min(left, max));
        // Right is clamped after left is fixed, so setRange(700, 300) gives 700..700.
        rightValue = Math.max(leftValue, Math.min(right, max));
        invalidate();
    }

    private float toX(int value) {
        // Take width 1060 and radius 30: value 500 lands at 30 + 1000 × 500 / 1000 = 530.
        return radius + (getWidth() - 2 * radius) * value / max;
    }

    private int toValue(float x) {
        float ratio = (x - radius) / (getWidth() - 2 * radius);
        // The ratio is clamped to 0..1, so touches past either end snap to 0 or max. For example,
        // x = 10 with radius 30 gives 0.
        return Math.round(Math.max(0, Math.min(1, ratio)) * max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, but the height is always three radii, whatever the
        // height spec says.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (radius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(0xffdddddd);
        canvas.drawLine(radius, cy, getWidth() - radius, cy, paint);
        paint.setColor(0xffe8382f);
        // The selected segment and both thumbs are drawn after the full track, so they paint over
        // it.
        canvas.drawLine(toX(leftValue), cy, toX(rightValue), cy, paint);
        canvas.drawCircle(toX(leftValue), cy, radius, paint);
        canvas.drawCircle(toX(rightValue), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is converted first, so even ACTION_DOWN moves the chosen thumb to the touch
        // point.
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时取离得近的滑块
                dragging = Math.abs(value - leftValue) <= Math.abs(value - rightValue) ? 1 : 2;
                // Keeps a scrolling parent from taking the gesture once a thumb is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Up, cancel and any other action end the drag without moving a thumb or calling the
            // listener.
            default:
                dragging = 0;
                return true;
        }
        // Thumbs cannot cross each other: a dragged left thumb stops at rightValue, and a dragged
        // right thumb stops at leftValue.
        if (dragging == 1) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
        // Called on each down and move, even when neither value changed.
        if (onRangeChangeListener != null) {
            onRangeChangeListener.onRangeChange(leftValue, rightValue);
        }
        return true;
    }
}
