/*
 * Keeps its own copy of the strings, an index mSelected for the centered item, and mMoveLen, the
 * drag offset in pixels from that item. Drawing places each item by its distance from the
 * selection plus the offset, and shrinks and fades it as that distance grows. Touch moves change
 * the offset and shift the selection whenever the offset passes half an item. Lifting the finger
 * snaps back to the selection and reports it.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * @类:PickerView
 * @描述: 上下滑动的文字选择器, 中间一项为选中项, 松手时回调选中的文字
 */
public class PickerView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<String> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private int mSelected;
    private float mMoveLen;
    private float mLastY;
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp in pixels: with scaledDensity 3 this is 54 px, which makes an item 108 px and the
        // preferred height 540 px.
        mTextSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        // New data always restarts at the first item.
        mSelected = 0;
        invalidate();
    }

    public void setSelected(int position) {
        // An out-of-range position keeps the old selection, but the drag offset is still cleared.
        if (position >= 0 && position < mData.size()) mSelected = position;
        mMoveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    private float itemHeight() {
        return mTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the five-item height unless the parent's spec caps or fixes it.
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelected) * itemHeight() + mMoveLen;
            float distance = Math.abs(y - centerY) / itemHeight();
            // Items more than 3 item heights from the center are skipped.
            if (distance > VISIBLE_ITEMS / 2f + 0.5f) continue;
            // Distances 0, 1 and 2 give text scales of 1, 0.8 and 0.6; from 2.5 on, the scale
            // stays at 0.5.
            float scale = Math.max(0.5f, 1 - distance * 0.2f);
            mPaint.setTextSize(mTextSize * scale);
            mPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            // Alpha is set after setColor, which resets it: distances 0, 1 and 2 give 255, 178 and
            // 102, and it never drops below 76.
            mPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.3f)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative, so subtracting the half-sum of ascent and descent centers the
            // glyphs on y.
            canvas.drawText(mData.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no data lets the touch pass to other views.
        if (mData.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops the parent from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down raises mMoveLen. With 108 px items, +60 passes 54, so the loop
                // below selects the previous item and leaves the offset at -48.
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // 移过半项就换选中项, 首尾不能再移出
                while (mMoveLen > itemHeight() / 2 && mSelected > 0) {
                    mSelected--;
                    mMoveLen -= itemHeight();
                }
                // Dragging up mirrors the loop above; neither loop moves the selection past the
                // first or last item.
                while (mMoveLen < -itemHeight() / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMoveLen += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                // Also runs on cancel, so the selection is reported even when the gesture is taken
                // away.
                if (mSelectListener != null) mSelectListener.onSelect(mData.get(mSelected));
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
