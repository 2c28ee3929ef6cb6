/*
 * Holds the order placement result. pay_sn is a public field that is read directly, while the
 * amount, the app payment data and the youxiangdai block are private and can only be read through
 * getters.
 */
package net.telvevio.xiaobihuan.common.entity;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

/** 下单结果 (buy/step2、order/modify 的 result): 支付单号、应付金额和支付方式 */
public class BuyEntity3 {
    public String pay_sn;
    /**
     * This is a primitive double, so a missing amount reads as 0.0 rather than null.
     */
    private double total_order_pay_amount;
    private AppPayBean app_pay;
    private YouXiangDaiBean youxiangdai;

    public double getTotal_order_pay_amount() { return total_order_pay_amount; }
    public AppPayBean getApp_pay() { return app_pay; }
    public YouXiangDaiBean getYouxiangdai() { return youxiangdai; }

    public static class YouXiangDaiBean {
        private int enable;
        private String url;
        private String message;

        public int getEnable() { return enable; }
        public String getUrl() { return url; }
        public String getMessage() { return message; }
    }
}
