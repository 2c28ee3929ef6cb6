/*
 * Shows a count through the inherited setText, using an empty string for a count of zero or below.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @类:ShopCircleView
 * @描述: 购物车数量角标
 */
public class ShopCircleView extends CircleView {

    public ShopCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示数量, 0 时不显示文字 */
    public void setNotifiText(int count) {
        setText(count > 0 ? String.valueOf(count) : "");
    }
}
