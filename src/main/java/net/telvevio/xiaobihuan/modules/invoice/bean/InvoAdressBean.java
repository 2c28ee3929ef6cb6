/*
 * Carries a mail address and an invoice title as two nested parts, exposed through getters only.
 * Both nested types implement Serializable too, since Java serialization of the outer object needs
 * its non-transient fields to be serializable.
 */
package net.telvevio.xiaobihuan.modules.invoice.bean;

import java.io.Serializable;

/** 发票邮寄地址与发票抬头 (invoicenew/mailaddressdetail) */
public class InvoAdressBean implements Serializable {
    /**
     * Stays null until filled, and the getter returns it unchecked, so callers must test it before
     * reading its fields.
     */
    private AddressDetailBean address_detail;
    private InvoiceDetailBean invoice_detail;

    public AddressDetailBean getAddress_detail() { return address_detail; }
    public InvoiceDetailBean getInvoice_detail() { return invoice_detail; }

    public static class AddressDetailBean implements Serializable {
        private String receiver_name;
        private String phone;
        private String address;
        private String area_info;
        /**
         * The three region ids are strings kept apart from the readable area_info text.
         */
        private String receiver_province_id;
        private String receiver_city_id;
        private String receiver_area_id;

        public String getReceiver_name() { return receiver_name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getArea_info() { return area_info; }
        public String getReceiver_province_id() { return receiver_province_id; }
        public String getReceiver_city_id() { return receiver_city_id; }
        public String getReceiver_area_id() { return receiver_area_id; }
    }

    public static class InvoiceDetailBean implements Serializable {
        private String inv_title;

        public String getInv_title() { return inv_title; }
    }
}
