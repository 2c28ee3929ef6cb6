// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): pulls its content down to refresh and up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final TextView mHeader, mFooter;
    private final int mTrigger, mSlop;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoadmoreFinished;
    private int mState = IDLE, mDrag;
    private float mDownY, mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = addIndicator(context, Gravity.TOP);
        mFooter = addIndicator(context, Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView addIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, gravity));
        return tv;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader && getChildAt(i) != mFooter) return getChildAt(i);
        }
        return null;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getAction() == MotionEvent.ACTION_MOVE && startDrag(ev.getY());
    }

    /** 内容到顶后下拉开始刷新拖动，到底后上拉开始加载拖动 */
    private boolean startDrag(float y) {
        View content = content();
        if (mDrag != 0 || mState != IDLE || !isEnabled() || content == null) return mDrag != 0;
        float dy = y - mDownY;
        if (dy > mSlop && !content.canScrollVertically(-1)) mDrag = 1;
        else if (dy < -mSlop && !mLoadmoreFinished && !content.canScrollVertically(1)) mDrag = -1;
        if (mDrag != 0) mDownY = y;
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY())) {
                    float offset = (ev.getY() - mDownY) / 2;
                    moveTo(mDrag > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0 && Math.abs(mOffset) >= mTrigger) {
                    if (mDrag > 0) startRefresh();
                    else startLoadmore();
                } else if (mDrag != 0) {
                    animateTo(0);
                }
                mDrag = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        mHeader.setTranslationY(offset - mTrigger);
        mFooter.setTranslationY(offset + mTrigger);
        boolean ready = Math.abs(offset) >= mTrigger;
        mHeader.setText(mState == REFRESHING ? "正在刷新..." : ready ? "释放立即刷新" : "下拉刷新");
        mFooter.setText(mState == LOADING ? "正在加载..." : mLoadmoreFinished ? "没有更多数据了" : ready ? "释放立即加载" : "上拉加载更多");
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        mState = REFRESHING;
        animateTo(mTrigger);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh(3000);
    }

    private void startLoadmore() {
        mState = LOADING;
        animateTo(-mTrigger);
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
        else finishLoadmore(3000);
    }

    private void finish(final int state, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == state) {
                    mState = IDLE;
                    animateTo(0);
                }
            }
        }, delayed);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        finish(LOADING, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        moveTo(mOffset);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != IDLE) return false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE) startRefresh();
            }
        });
        return true;
    }
}
