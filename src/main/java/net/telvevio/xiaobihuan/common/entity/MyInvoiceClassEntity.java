/*
 * Holds two parts of one reply: saved invoice titles, each with an id, title and content, and a
 * plain string array of content choices. Both stay null until filled.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 已保存的发票抬头和可选的发票内容 (invoice/invoicelist) */
public class MyInvoiceClassEntity {
    private List<InvoiceListBean> invoice_list;
    private String[] invclass_list;

    public List<InvoiceListBean> getInvoice_list() { return invoice_list; }
    /**
     * Returns this same array, not a copy, so changing an element also changes it here.
     */
    public String[] getInvclass_list() { return invclass_list; }

    public static class InvoiceListBean {
        private String id;
        private String title;
        private String content;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
