/*
 * ListView that measures to its full content height, so it can sit inside a scrolling parent.
 */
package valvaria.library.selectcarstyle2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：按全部内容测量高度
 */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same measure trick as MyGridView: an AT_MOST limit large enough never to clip, shifted
        // to fit the MeasureSpec size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
