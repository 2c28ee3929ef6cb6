/*
 * Nests a reply with a code and a message, then a result holding a total amount, a count and the
 * stores. Each store has a row id that is separate from its store_id.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 可开发票的店铺列表应答 */
public class NewStoreInvoiceStoreListRequestBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * The total and the count are Strings, so parse them before any arithmetic.
         */
        private String invoice_sum_amount;
        private String cnt;
        private List<StorelistBean> storelist;

        public String getInvoice_sum_amount() { return invoice_sum_amount; }
        public String getCnt() { return cnt; }
        public List<StorelistBean> getStorelist() { return storelist; }

        public static class StorelistBean {
            /**
             * id and store_id are separate fields; nothing here ties one to the other.
             */
            private String id;
            private String store_id;
            private String store_name;
            private String invoice_amount;

            public String getId() { return id; }
            public String getStore_name() { return store_name; }
            public String getInvoice_amount() { return invoice_amount; }
            public String getStore_id() { return store_id; }
        }
    }
}
