/*
 * Replaces the height spec with a huge AT_MOST limit, so the list measures every item and sizes
 * itself to their total height.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @类:MyListView
 * @描述: 不滚动的 ListView, 高度按全部子项测量, 可放在 ScrollView 或列表项里
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits beside the MeasureSpec mode bits; the width
        // spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
