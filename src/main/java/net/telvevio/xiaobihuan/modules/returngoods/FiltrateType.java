/*
 * Filter choice returned by FiltrateActivity and forwarded to the current return-goods tab.
 */
package net.telvevio.xiaobihuan.modules.returngoods;

public enum FiltrateType {
    WEEK,
    MONTH,
    THREEMONTH,
    YEAR,
    ALL
}
