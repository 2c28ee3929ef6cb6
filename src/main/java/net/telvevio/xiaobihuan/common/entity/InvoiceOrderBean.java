/*
 * Lists the orders an invoice can be requested for. Each entry adds a mutable check flag to its
 * read-only order data and is Serializable, while the outer list holder is not.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 可开票的订单列表 (索取发票) */
public class InvoiceOrderBean {
    private List<InvoiceOrderListBean> invoice_order_list;

    public List<InvoiceOrderListBean> getInvoice_order_list() { return invoice_order_list; }

    public static class InvoiceOrderListBean implements Serializable {
        private String order_sn;
        private String order_amount;
        private String invoice_amount;
        private String ctime;
        /**
         * A primitive that defaults to false. setCheck changes only this entry.
         */
        private boolean check;

        public String getOrder_sn() { return order_sn; }
        public String getOrder_amount() { return order_amount; }
        public String getInvoice_amount() { return invoice_amount; }
        public String getCtime() { return ctime; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
