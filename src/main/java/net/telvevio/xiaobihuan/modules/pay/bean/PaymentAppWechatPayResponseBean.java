/*
 * Reads only a code and a message from the WeChat payment reply.
 */
package net.telvevio.xiaobihuan.modules.pay.bean;

/** 微信支付参数 (payment/appwechatpay) */
public class PaymentAppWechatPayResponseBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
