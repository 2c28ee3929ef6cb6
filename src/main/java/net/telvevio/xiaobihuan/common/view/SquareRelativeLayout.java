/*
 * Passes the width spec for both dimensions, so under an exact width of 300 px the layout is also
 * measured 300 px tall.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @类:SquareRelativeLayout
 * @描述: 高度等于宽度的 RelativeLayout
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
