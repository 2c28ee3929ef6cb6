package net.telvevio.xiaobihuan.common.utils;

/**
 * @类:CheckUtils
 * @描述: 输入校验
 */
public class CheckUtils {

    /** 长度在 min 与 max 之间 (含两端) */
    public static boolean isCount(String s, int min, int max) {
        return s != null && s.length() >= min && s.length() <= max;
    }
}
