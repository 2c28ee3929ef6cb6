package net.telvevio.xiaobihuan.common.utils;

/**
 * @类:StringUtils
 * @描述: 字符串判空, null、空白串与 "null" 都算空
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
