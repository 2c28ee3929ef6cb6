/*
 * Holds the five values of a prepay order as read-only strings. packageValue is the only
 * camel-case name among them.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 微信支付参数 (预支付单) */
public class PayEntity {
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    /**
     * timestamp is a String, not a number.
     */
    private String timestamp;

    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getPackageValue() { return packageValue; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
}
