// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib): first child fills the row, the rest are menus revealed by a horizontal swipe.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike the library, this stub lets several rows stay open at the same time and has no fling
 * handling, so only the release position decides whether the menu opens or closes.
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean mIos = true, mLeftSwipe = true, mDragging;
    private float mDownX, mLastX;
    private final int mSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public SwipeMenuLayout setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        mLeftSwipe = leftSwipe;
        return this;
    }

    /** 立即关闭菜单 */
    public void quickClose() {
        scrollTo(0, 0);
    }

    private int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = 0, w = MeasureSpec.getSize(widthSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(c, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightSpec);
            } else {
                measureChild(c, widthSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            h = Math.max(h, c.getMeasuredHeight());
        }
        setMeasuredDimension(w, resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0, right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int cw = c.getMeasuredWidth();
            if (i == 0) {
                c.layout(0, 0, cw, getMeasuredHeight());
                right = cw;
            } else if (mLeftSwipe) {
                c.layout(right, 0, right + cw, getMeasuredHeight());
                right += cw;
            } else {
                c.layout(left - cw, 0, left, getMeasuredHeight());
                left -= cw;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
            mDragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mSlop) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (mIos && ev.getAction() == MotionEvent.ACTION_UP && getScrollX() != 0 && !mDragging) {
            // iOS 风格：菜单展开时点击内容区域只关闭菜单
            if (mLeftSwipe ? ev.getX() < getWidth() - getScrollX() : ev.getX() > -getScrollX()) {
                quickClose();
                return true;
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int max = menuWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                int sx = (int) (getScrollX() + mLastX - x);
                mLastX = x;
                scrollTo(mLeftSwipe ? Math.max(0, Math.min(max, sx)) : Math.min(0, Math.max(-max, sx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // 超过一半展开，否则收起
                    smoothScrollToX(Math.abs(getScrollX()) > max / 2 ? (mLeftSwipe ? max : -max) : 0);
                    mDragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollToX(final int target) {
        android.animation.ValueAnimator a = android.animation.ValueAnimator.ofInt(getScrollX(), target).setDuration(200);
        a.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        a.start();
    }
}
