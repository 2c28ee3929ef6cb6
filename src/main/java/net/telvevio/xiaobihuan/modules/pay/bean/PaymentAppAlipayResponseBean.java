/*
 * Reads only a code and a message from the Alipay payment reply.
 */
package net.telvevio.xiaobihuan.modules.pay.bean;

/** 支付宝支付参数 (payment/appalipay) */
public class PaymentAppAlipayResponseBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
