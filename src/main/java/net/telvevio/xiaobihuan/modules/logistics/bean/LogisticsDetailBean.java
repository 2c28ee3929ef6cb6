/*
 * Mirrors a logistics detail response as plain getter and setter objects. The top level holds
 * code, message and result, result holds app_info, and app_info holds the shipment's fields.
 * Nothing here parses or checks values: each setter stores its argument as given, and each getter
 * returns the stored value. Reaching a shipment field means going through getResult() and
 * getApp_info(), and either can be null until it is set.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

public class LogisticsDetailBean {

    /**
     * An int, so it reads 0 when never set, and that cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null until setResult is called, so getResult().getApp_info() needs a null check on the
     * result first.
     */
    private ResultBean result;

    /**
     * Returns the stored code unchanged, so callers decide which values count as success.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result, and the earlier app_info goes with it.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static class, so it can be created without a LogisticsDetailBean instance.
     */
    public static class ResultBean {

        /**
         * The field name keeps its underscore, and its accessors are getApp_info and setApp_info.
         */
        private AppInfoBean app_info;

        public AppInfoBean getApp_info() {
            return app_info;
        }

        /**
         * Stores the reference as given, so passing null clears the app_info.
         */
        public void setApp_info(AppInfoBean app_info) {
            this.app_info = app_info;
        }

        /**
         * Also static and created on its own like ResultBean. All twenty fields start as 0 or
         * null.
         */
        public static class AppInfoBean {

            /**
             * id, customerId and feeGoodsCount are the only ints, and the other fields are Strings
             * held as given.
             */
            private int id;
            private int customerId;
            private String dispathActionDesc;
            private String dispathActionDescName;
            /**
             * order_sn and orderSn below are separate fields with separate accessors, so setting
             * one leaves the other unchanged.
             */
            private String order_sn;
            private String order_state;
            private String order_goods_name;
            private String consignerCompany;
            /**
             * Date and time values are kept as strings, so any format check or parsing falls to
             * the caller.
             */
            private String sendDateTime;
            private String expectArriveDate;
            /**
             * Defaults to 0 when never set, the same as an explicit count of 0.
             */
            private int feeGoodsCount;
            private String dispatchRemark;
            private String consignerMobile;
            private String send_type;
            private String sendName;
            /**
             * Independent of order_sn above, though the names differ only in underscore and case.
             */
            private String orderSn;
            private String contract_people;
            private String receiveCarriage;
            private String trPayerName;
            private String contract_phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getDispathActionDesc() {
                return dispathActionDesc;
            }

            public void setDispathActionDesc(String dispathActionDesc) {
                this.dispathActionDesc = dispathActionDesc;
            }

            public String getDispathActionDescName() {
                return dispathActionDescName;
            }

            public void setDispathActionDescName(String dispathActionDescName) {
                this.dispathActionDescName = dispathActionDescName;
            }

            /**
             * Returns order_sn, not orderSn. Use getOrderSn for the other field.
             */
            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getOrder_goods_name() {
                return order_goods_name;
            }

            public void setOrder_goods_name(String order_goods_name) {
                this.order_goods_name = order_goods_name;
            }

            public String getConsignerCompany() {
                return consignerCompany;
            }

            public void setConsignerCompany(String consignerCompany) {
                this.consignerCompany = consignerCompany;
            }

            public String getSendDateTime() {
                return sendDateTime;
            }

            public void setSendDateTime(String sendDateTime) {
                this.sendDateTime = sendDateTime;
            }

            public String getExpectArriveDate() {
                return expectArriveDate;
            }

            public void setExpectArriveDate(String expectArriveDate) {
                this.expectArriveDate = expectArriveDate;
            }

            public int getFeeGoodsCount() {
                return feeGoodsCount;
            }

            public void setFeeGoodsCount(int feeGoodsCount) {
                this.feeGoodsCount = feeGoodsCount;
            }

            public String getDispatchRemark() {
                return dispatchRemark;
            }

            public void setDispatchRemark(String dispatchRemark) {
                this.dispatchRemark = dispatchRemark;
            }

            public String getConsignerMobile() {
                return consignerMobile;
            }

            public void setConsignerMobile(String consignerMobile) {
                this.consignerMobile = consignerMobile;
            }

            /**
             * send_type is stored as a string, with no set of allowed values enforced here.
             */
            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getSendName() {
                return sendName;
            }

            public void setSendName(String sendName) {
                this.sendName = sendName;
            }

            /**
             * Returns orderSn, which is set only through setOrderSn and never copied from
             * order_sn.
             */
            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getContract_people() {
                return contract_people;
            }

            public void setContract_people(String contract_people) {
                this.contract_people = contract_people;
            }

            public String getReceiveCarriage() {
                return receiveCarriage;
            }

            public void setReceiveCarriage(String receiveCarriage) {
                this.receiveCarriage = receiveCarriage;
            }

            public String getTrPayerName() {
                return trPayerName;
            }

            public void setTrPayerName(String trPayerName) {
                this.trPayerName = trPayerName;
            }

            public String getContract_phone() {
                return contract_phone;
            }

            /**
             * Stores the phone text unchecked, so a null or empty value comes back as stored.
             */
            public void setContract_phone(String contract_phone) {
                this.contract_phone = contract_phone;
            }
        }
    }
}
