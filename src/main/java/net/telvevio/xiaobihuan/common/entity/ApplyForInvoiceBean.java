/*
 * Read-only invoice data: the title and its setting id, one delivery address, and a list of orders
 * with goods name, amount and time. The per-order check flag is the only value that can be
 * changed, so selection is the one piece of state kept locally.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 申请开票页数据: 发票抬头、收票地址和可开票订单 */
public class ApplyForInvoiceBean {
    private String inv_title;
    private String inv_set_id;
    private AddressDetailBean address_detail;
    private List<InvoiceOrderListBean> invoice_order_list;

    public String getInv_title() { return inv_title; }
    public String getInv_set_id() { return inv_set_id; }
    public AddressDetailBean getAddress_detail() { return address_detail; }
    public List<InvoiceOrderListBean> getInvoice_order_list() { return invoice_order_list; }

    public static class AddressDetailBean {
        private String address_id;
        private String true_name;
        private String mob_phone;
        private String address_detail;

        public String getAddress_id() { return address_id; }
        public String getTrue_name() { return true_name; }
        public String getMob_phone() { return mob_phone; }
        public String getAddress_detail() { return address_detail; }
    }

    public static class InvoiceOrderListBean {
        private String order_sn;
        private String order_goods_name;
        /**
         * Amounts are strings, so summing the selected orders requires parsing each one first.
         */
        private String invoice_amount;
        private String ctime;
        /**
         * check starts false for each order, so no order is selected until setCheck is called.
         */
        private boolean check;

        public String getOrder_sn() { return order_sn; }
        public String getOrder_goods_name() { return order_goods_name; }
        public String getInvoice_amount() { return invoice_amount; }
        public String getCtime() { return ctime; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
