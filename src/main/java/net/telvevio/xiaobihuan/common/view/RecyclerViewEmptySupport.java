/*
 * Toggles visibility between the list and a separate empty view from the adapter's item count.
 * setAdapter moves one data observer from the old adapter to the new one, and every observed
 * change, as well as replacing the adapter or the empty view, reruns checkEmpty.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @类:RecyclerViewEmptySupport
 * @描述: 适配器没有数据时隐藏列表并显示 emptyView
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    private View mEmptyView;

    /**
     * Only full changes, inserts and removals trigger a recheck; range-change and move
     * notifications are not overridden.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering first stops the replaced adapter from toggling visibility later.
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        // Does nothing until both an empty view and an adapter are set, so setEmptyView and
        // setAdapter can be called in either order.
        if (mEmptyView == null || getAdapter() == null) return;
        boolean empty = getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
