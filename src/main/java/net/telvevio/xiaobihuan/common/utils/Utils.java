/*
 * Holds a 500 ms click throttle, separate from TimeUtil's, and a helper that adds up the full
 * height of a ListView's items.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * @类:Utils
 * @描述: 防抖点击与列表高度计算
 */
public class Utils {
    private static long lastClickTime;

    /** 500 毫秒内的再次点击返回 true */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Only accepted clicks move the timestamp, so calls inside the window do not extend it.
        if (!fast) lastClickTime = now;
        return fast;
    }

    /** ListView 全部子项与分隔线的总高度 (px), 不改变 ListView 本身 */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        int total = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Builds a fresh view for each item and measures it with no size limit, so its text is
            // measured unwrapped.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between items: 3 items of 100 px with a 2 px divider give 300 + 2*2 =
        // 304, and an empty adapter gives 0.
        return total + listView.getDividerHeight() * Math.max(count - 1, 0);
    }
}
