/*
 * Payment-method list response: a code and a bare list of PayWayBean as result; message is stored
 * but has no getter.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

/** 支付方式列表 (store/paymentlistv2) */
public class PayWayListBean {
    private int code;
    private String message;
    private List<PayWayBean> result;

    public int getCode() { return code; }
    public List<PayWayBean> getResult() { return result; }
}
