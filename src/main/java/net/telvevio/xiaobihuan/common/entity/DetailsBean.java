/*
 * Wraps one invoice detail object whose fields, amounts and times included, are all strings.
 * Either the wrapper's detail or any of its fields may be null when absent.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 发票详情 (result.detail) */
public class DetailsBean {
    private DetailBean detail;

    public DetailBean getDetail() { return detail; }

    public static class DetailBean {
        private String inv_sn;
        private String inv_title;
        /**
         * inv_amount is text. Turning it into a number needs parsing, which throws
         * NumberFormatException on text that is not numeric.
         */
        private String inv_amount;
        /**
         * inv_state is a raw string, and its possible values are not defined here.
         */
        private String inv_state;
        private String ctime;
        private String receiver_name;
        private String phone;
        private String address;
        private String delivery_name;
        private String delivery_sn;

        public String getInv_sn() { return inv_sn; }
        public String getInv_title() { return inv_title; }
        public String getInv_amount() { return inv_amount; }
        public String getInv_state() { return inv_state; }
        public String getCtime() { return ctime; }
        public String getReceiver_name() { return receiver_name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getDelivery_name() { return delivery_name; }
        public String getDelivery_sn() { return delivery_sn; }
    }
}
