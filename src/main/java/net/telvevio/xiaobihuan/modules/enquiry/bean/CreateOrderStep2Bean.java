/*
 * Order-submission response: code and message, with a result whose only content is the AppPayBean
 * payment data in app_pay.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import net.telvevio.xiaobihuan.modules.pay.bean.AppPayBean;

/** 询价单下单 (newenquiry/createorderstep2) */
public class CreateOrderStep2Bean {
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
