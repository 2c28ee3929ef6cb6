/*
 * Reply shape for submitting an order: a numeric code, a message and a result whose nested wrapper
 * carries the app payment data. Only getters are exposed.
 */
package net.telvevio.xiaobihuan.modules.quick_order.bean;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

/** 提交订单 (buy/createorderbyself) */
public class SubmitOrderSuccessBean {
    private int code;
    private String message;
    private ResultBean result;


    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private AppPayBean app_pay;

        public AppPayBean getApp_pay() { return app_pay; }
    }
}
