/*
 * Models a logistics list reply: a code, and a result holding a count and a list of shipment
 * entries. Each entry has an order number, goods name, sign status, consigner and entry time, all
 * read-only strings; message has no getter.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

import java.util.List;

/** 物流列表 (logistics/logisticslist) */
public class LogisticsBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * The count arrives as a string, not a number, so callers must parse it themselves.
         */
        private String cnt;
        private List<ApplistBean> applist;

        public String getCnt() { return cnt; }
        public List<ApplistBean> getApplist() { return applist; }

        public static class ApplistBean {
            private String orderSn;
            private String order_goods_name;
            private String signStatusValue;
            private String consignerName;
            private String entryTime;

            public String getOrderSn() { return orderSn; }
            public String getOrder_goods_name() { return order_goods_name; }
            public String getSignStatusValue() { return signStatusValue; }
            public String getConsignerName() { return consignerName; }
            public String getEntryTime() { return entryTime; }
        }
    }
}
