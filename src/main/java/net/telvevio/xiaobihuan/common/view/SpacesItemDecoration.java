/*
 * Gives every RecyclerView item equal left, right and bottom spacing, and adds top spacing only to
 * the first row, so rows are separated by one space rather than two.
 */
package net.telvevio.xiaobihuan.common.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @类:SpacesItemDecoration
 * @描述: RecyclerView 子项四周留出 space 像素, 首行另加上边距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any non-grid layout manager counts as one column, so only position 0 gets a top margin;
        // a 3-span grid gives it to positions 0 to 2.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? space : 0;
    }
}
