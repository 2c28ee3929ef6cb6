/*
 * Keeps the last reported coordinate pair in static fields shared by the whole process.
 * locationChange logs the pair and stores it, the setters overwrite single values, and the getters
 * return 0.0 until something is stored.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.util.Log;

public class LocationUtil {
        private static double x;
        private static double y;
        public static void locationChange(Context context, double x, double y) {
            Log.i("GPS", x + "," + y);
            LocationUtil.x = x;
            LocationUtil.y = y;
        }
        public static double getX() {
            return LocationUtil.x;
        }
        public static void setX(double x) {
            LocationUtil.x = x;
        }
        public static double getY() {
            return LocationUtil.y;
        }
        public static void setY(double y) {
            LocationUtil.y = y;
        }

}
