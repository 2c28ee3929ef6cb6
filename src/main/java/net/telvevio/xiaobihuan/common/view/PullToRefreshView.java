/*
 * Wraps one scrollable child between a header bar and a footer bar and turns drags at its top or
 * bottom edge into refresh or load-more requests. onFinishInflate hides the header above the top
 * with a negative margin and appends the footer after the content. onInterceptTouchEvent claims a
 * drag once it passes the touch slop at an edge, and onTouchEvent then moves that one header
 * margin. On release it either notifies a listener and locks into the refreshing state, or resets.
 * The lock blocks new pulls until a complete method calls reset.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @类:PullToRefreshView
 * @描述: 包住一个可滚动的子控件, 在顶部下拉触发刷新, 在底部上拉触发加载更多 (需 setFooter(true))
 */
public class PullToRefreshView extends LinearLayout {
    private final TextView mHeaderView;
    private final TextView mFooterView;
    /**
     * Height of each bar in pixels, 50dp scaled by density (100 px at density 2); also the
     * distance the header margin must travel before a release triggers an action.
     */
    private final int mBarHeight;
    private final int mTouchSlop;
    private boolean mFooterEnabled;
    /**
     * Set by a triggering release and cleared only by reset; while true, touches are neither
     * intercepted nor handled as pulls.
     */
    private boolean mRefreshing;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; onTouchEvent measures the pull from
     * it.
     */
    private float mDownY;
    /**
     * 0 means no pull is in progress; it is set only when onInterceptTouchEvent claims a drag and
     * is cleared on up or cancel.
     */
    private int mPullDirection; // 1 下拉, -1 上拉
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBarHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = createBar(context);
        mFooterView = createBar(context);
    }

    private TextView createBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
        // A negative margin equal to the bar height puts the header above the view's top edge, so
        // it starts hidden; every later pull moves only this margin.
        headerParams.topMargin = -mBarHeight;
        // Index 0 places the header before the inflated content, which becomes child 1.
        addView(mHeaderView, 0, headerParams);
        // The footer is appended last as child 2 and comes into view only when a negative header
        // margin shifts the content up.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /** 是否允许上拉加载 */
    public void setFooter(boolean enabled) {
        mFooterEnabled = enabled;
    }

    public void onHeaderRefreshComplete() {
        reset();
    }

    public void onFooterRefreshComplete() {
        reset();
    }

    /**
     * Shared by both complete methods and by a release short of the threshold; moving the header
     * back to hidden also brings the content down, which hides the footer again.
     */
    private void reset() {
        mRefreshing = false;
        setHeaderTopMargin(-mBarHeight);
    }

    private View content() {
        // Needs header, content and footer; with only the two bars, or before onFinishInflate has
        // run, it returns null and pulls are ignored.
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = margin;
        // Setting the params again requests a new layout, which is what moves the header and every
        // child below it.
        mHeaderView.setLayoutParams(params);
    }

    private int headerTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (mRefreshing || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A downward drag longer than the slop counts only if the content is already at
                // its top and cannot scroll up.
                if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                    mPullDirection = 1;
                    // Returning true hands the rest of the gesture to onTouchEvent.
                    return true;
                }
                // An upward drag is taken only with the footer enabled and the content scrolled to
                // its bottom.
                if (dy < -mTouchSlop && mFooterEnabled && !content.canScrollVertically(1)) {
                    mPullDirection = -1;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no pull claimed, default LinearLayout handling applies.
        if (mRefreshing || mPullDirection == 0) return super.onTouchEvent(event);
        // Half the finger travel, so the bar follows at half speed: a 240 px drag moves the margin
        // 120 px.
        float dy = (event.getY() - mDownY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection > 0) {
                    // Clamped so the header never rises above its hidden position; with a 100 px
                    // bar and dy 120 the margin is 20, at least 0, so the release text shows.
                    setHeaderTopMargin((int) Math.max(-mBarHeight, -mBarHeight + dy));
                    mHeaderView.setText(headerTopMargin() >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    // An upward pull drives the margin below minus one bar height, shifting the
                    // content up to reveal the footer; with a 100 px bar, dy -100 reaches -200,
                    // the release threshold.
                    setHeaderTopMargin((int) Math.min(-mBarHeight, -mBarHeight + dy));
                    mFooterView.setText(headerTopMargin() <= -2 * mBarHeight ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mPullDirection;
                // Cleared before acting so the next gesture must be claimed again by
                // onInterceptTouchEvent.
                mPullDirection = 0;
                if (direction > 0 && headerTopMargin() >= 0) {
                    // The header is pinned fully visible at margin 0 until
                    // onHeaderRefreshComplete.
                    mRefreshing = true;
                    setHeaderTopMargin(0);
                    mHeaderView.setText("正在刷新...");
                    if (mOnHeaderRefreshListener != null) mOnHeaderRefreshListener.onHeaderRefresh(this);
                } else if (direction < 0 && headerTopMargin() <= -2 * mBarHeight) {
                    mRefreshing = true;
                    // Holds the content shifted up by one bar so the footer stays in view while
                    // loading.
                    setHeaderTopMargin(-2 * mBarHeight);
                    mFooterView.setText("正在加载...");
                    if (mOnFooterRefreshListener != null) mOnFooterRefreshListener.onFooterRefresh(this);
                } else {
                    // Below the threshold the header snaps back to hidden without notifying.
                    reset();
                }
                return true;
        }
        // Any other action during a claimed pull is consumed.
        return true;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
