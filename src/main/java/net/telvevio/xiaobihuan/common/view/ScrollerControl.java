/*
 * Draws an indicator bar one page wide, where a page is the view width divided by the page count,
 * and animates it between pages. setCurrentPage starts a Scroller from the current position,
 * computeScroll copies the scroller's value into a fractional position on each frame, and onDraw
 * paints the bar there.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * @类:ScrollerControl
 * @描述: 选项卡下方的指示条, 宽度为 1/页数, setCurrentPage 时滑动到对应位置
 */
public class ScrollerControl extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private int mNumPages = 1;
    private int mCurrentPage;
    private float mPosition;

    public ScrollerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setColor(Color.rgb(0xf5, 0x0b, 0x2d));
    }

    public void setNumPages(int numPages) {
        // Clamped to at least 1 so onDraw never divides by zero.
        mNumPages = Math.max(1, numPages);
        invalidate();
    }

    public void setCurrentPage(int page) {
        // Positions are scaled by 1000 because Scroller works in integers: moving from page 0.5 to
        // page 2 scrolls from 500 by 1500 over 250 ms.
        int from = Math.round(mPosition * 1000);
        mScroller.forceFinished(true);
        mScroller.startScroll(from, 0, page * 1000 - from, 0, 250);
        mCurrentPage = page;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mPosition = mScroller.getCurrX() / 1000f;
            invalidate();
        } else {
            // Once the animation has ended, the position snaps to the exact target page.
            mPosition = mCurrentPage;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / mNumPages;
        canvas.drawRect(mPosition * width, 0, (mPosition + 1) * width, getHeight(), mPaint);
    }
}
