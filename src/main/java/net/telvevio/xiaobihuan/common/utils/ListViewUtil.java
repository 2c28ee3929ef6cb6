/*
 * Measures every adapter row of a ListView, adds the divider space between rows, writes that total
 * into the ListView's layout height and returns it, so the list takes its full content height.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
    public  int getTotalHeightofListView(ListView listView) {   // 计算ListView全部子项的总高度并设置给ListView
        ListAdapter mAdapter = listView.getAdapter();    // 得到ListView对应的adapter
        if (mAdapter == null) {
            // With no adapter the layout params are left untouched and 0 is returned.
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {  // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh with no convertView and measured UNSPECIFIED in both
            // directions, so its natural height is used.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); // 计算子项view 的宽高
            totalHeight += mView.getMeasuredHeight();  // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 4 rows of 50 px with a 2 px divider give 200 + 2 * 3 =
        // 206. Math.max keeps an empty adapter at 0 instead of subtracting one divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
        final int mHeight = params.height;
        listView.setLayoutParams(params);
        listView.requestLayout();
        return mHeight;
    }

}
