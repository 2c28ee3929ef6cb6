package net.telvevio.xiaobihuan.common.utils;

import java.math.BigDecimal;

/**
 * @类:BigDecimalDemo
 * @描述: 金额运算, 用 BigDecimal 避免浮点误差
 */
public class BigDecimalDemo {

    /** 两数相乘, 如 数量 x 单价 */
    public double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
