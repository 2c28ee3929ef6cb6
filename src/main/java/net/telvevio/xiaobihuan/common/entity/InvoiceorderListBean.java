/*
 * Lists the orders tied to one invoice, each with a number, amount and time as strings. Unlike the
 * entries in InvoiceOrderBean, these have no invoice amount and no check flag, and they are not
 * Serializable.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 一张发票关联的订单 */
public class InvoiceorderListBean {
    private List<InvoiceOrderListBean> invoice_order_list;

    public List<InvoiceOrderListBean> getInvoice_order_list() { return invoice_order_list; }

    public static class InvoiceOrderListBean {
        private String order_sn;
        private String order_amount;
        private String ctime;

        public String getOrder_sn() { return order_sn; }
        public String getOrder_amount() { return order_amount; }
        public String getCtime() { return ctime; }
    }
}
