/*
 * Wraps the invoice list. Each entry holds a number, title, amount, status and creation time,
 * every one as a string.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 发票列表 */
public class InvoiceBean {
    private List<InvoiceListBean> invoice_list;

    public List<InvoiceListBean> getInvoice_list() { return invoice_list; }

    public static class InvoiceListBean {
        private String inv_sn;
        private String inv_title;
        /**
         * inv_amount is a string, so adding amounts means parsing each one first; otherwise "12.5"
         * + "3" concatenates to "12.53".
         */
        private String inv_amount;
        private String status;
        private String ctime;

        public String getInv_sn() { return inv_sn; }
        public String getInv_title() { return inv_title; }
        public String getInv_amount() { return inv_amount; }
        public String getStatus() { return status; }
        public String getCtime() { return ctime; }
    }
}
