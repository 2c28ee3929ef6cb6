package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 白条应收明细应答: 额度和订单列表 */
public class UplusListReceivableRequestBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String store_name;
        private String limit;
        private String availableLimit;
        private String left_total;
        private int total_size;
        private List<ListBean> list;

        public String getStore_name() { return store_name; }
        public String getLimit() { return limit; }
        public String getAvailableLimit() { return availableLimit; }
        public String getLeft_total() { return left_total; }
        public int getTotal_size() { return total_size; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String orderSn;
            private String type;
            private String amount;
            private String createTime;

            public String getOrderSn() { return orderSn; }
            public String getAmount() { return amount; }
            public String getCreateTime() { return createTime; }
            public String getType() { return type; }
        }
    }
}
