/*
 * Rate-limits clicks across the whole process with one static timestamp shared by every caller.
 */
package net.telvevio.xiaobihuan.common.utils;

public class NoFastClickUtils {
    private static long lastClickTime;
    private static int spaceTime = 2000;// 这里表示2秒内不能连续点击

    public static boolean isAllowClick(){
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime > spaceTime) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // The timestamp updates even when a click is rejected. Taps at t, t+1500 and t+3000 ms
        // give true, false, false.
        lastClickTime = currentTime;
        return isAllowClick;
    }

}
