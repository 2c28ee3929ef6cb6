/*
 * Measures a view before layout so its measured size can be read: a fixed size in its layout
 * params is measured EXACTLY, anything else UNSPECIFIED.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.view.View;
import android.view.ViewGroup;

public class MeasureUtils {
    public static void measure(View view){
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = p.width;
        // Negative values are MATCH_PARENT (-1) and WRAP_CONTENT (-2). For example, width 120
        // gives EXACTLY 120, and -2 gives UNSPECIFIED 0.
        int widthSpec = width < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int height = p.height;
        int heightSpec = height < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
    }
}
