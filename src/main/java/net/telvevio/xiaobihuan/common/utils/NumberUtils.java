/*
 * Rounds numbers half-up to a given number of decimal places through BigDecimal, returning a plain
 * string, a double or a float.
 */
package net.telvevio.xiaobihuan.common.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 按指定小数位四舍五入,推荐 数字 用String 传入运算
     */
    public static String keepPrecision(String num,int decimalPlace) {
        // A non-numeric string throws NumberFormatException. "2.345" at 2 places gives "2.35", and
        // "5" gives "5.00".
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.toPlainString();
    }

    public static String keepPrecision(Number num, int decimalPlace) {
        return keepPrecision(String.valueOf(num),decimalPlace);

    }
    public static double keepPrecision(double num,int decimalPlace) {
        // valueOf uses the double's shortest decimal string, so 2.675 rounds to 2.68 rather than
        // following its binary value.
        BigDecimal bd = BigDecimal.valueOf(num);
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
    public static float keepPrecision(float num,int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(num));
        bd = bd.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }
}
