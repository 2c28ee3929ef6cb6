/*
 * Parses numbers from strings after trimming them, and never throws: whole-number parsing falls
 * back to double parsing, which returns 0 for null or unparsable text.
 */
package net.telvevio.xiaobihuan.common.utils;

/**
 * @类:CHGUtils
 * @描述: 安全的数字转换, 空串或格式错误时返回 0
 */
public class CHGUtils {

    public static int parseInt(String s) {
        try {
            // If this fails, "12.7" becomes 12, and "3000000000" becomes Integer.MAX_VALUE because
            // the double-to-int cast clamps.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            // "12.0" 这类小数串取整数部分
            return (int) parseDouble(s);
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return (long) parseDouble(s);
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
