/*
 * Forwards each scroll change to one optional listener, with the new vertical offset.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @类:MyScrollView
 * @描述: 滚动时回调当前的 scrollY
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener mOnScrollListener;

    /**
     * The only constructor takes an AttributeSet, which is what layout inflation calls.
     */
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the ScrollView's own state already holds the new offset; the
        // horizontal offset is not passed on.
        if (mOnScrollListener != null) mOnScrollListener.onScroll(t);
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
