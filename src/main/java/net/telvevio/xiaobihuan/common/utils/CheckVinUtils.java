package net.telvevio.xiaobihuan.common.utils;

/**
 * @类:CheckVinUtils
 * @描述: VIN 码格式校验: 17 位字母或数字, 不含 I、O、Q
 */
public class CheckVinUtils {

    public static boolean checkVIN(String vin) {
        return vin != null && vin.toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}");
    }
}
