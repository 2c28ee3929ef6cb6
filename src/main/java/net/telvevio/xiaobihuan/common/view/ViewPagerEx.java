/*
 * ViewPager that ignores all touch input while sliding is turned off, and otherwise uses the
 * normal handling but treats an IllegalArgumentException from it as an unhandled event. Returning
 * false from interception leaves touches to the children; setCurrentItem still changes pages when
 * sliding is off.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @类:ViewPagerEx
 * @描述: 可关闭左右滑动的 ViewPager; 内含缩放图片时多指触摸不会抛出越界异常
 */
public class ViewPagerEx extends ViewPager {
    private boolean mSlide = true;

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false 时不响应滑动, 只能用 setCurrentItem 翻页 */
    public void setSlide(boolean slide) {
        mSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlide) return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlide) return false;
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
