/*
 * Provides two independent click throttles with a 1000 ms window: one is global, and the other
 * also requires the same view id.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.view.View;

/**
 * @类:TimeUtil
 * @描述: 防止重复点击, 间隔内的第二次点击视为快速点击
 */
public class TimeUtil {
    private static final long SPACE_TIME = 1000;
    private static long lastClickTime;
    // 按控件记录, 与无参版本互不影响
    private static long lastViewClickTime;
    private static int lastViewId = View.NO_ID;

    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < SPACE_TIME;
        // Only accepted clicks move the timestamp. If a click is accepted at 0 ms, a call at 600
        // ms is fast and ignored, and a call at 1000 ms is accepted.
        if (!fast) lastClickTime = now;
        return fast;
    }

    /** 同一控件在间隔内再次点击时返回 true */
    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        // A null view and all views without an id share NO_ID, so they throttle each other; a view
        // with a different id is never fast.
        int id = view == null ? View.NO_ID : view.getId();
        boolean fast = id == lastViewId && now - lastViewClickTime < SPACE_TIME;
        if (!fast) {
            lastViewId = id;
            lastViewClickTime = now;
        }
        return fast;
    }
}
