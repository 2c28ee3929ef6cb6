/*
 * Wraps a list of invoice title records with tax certificate, bank and registration details and a
 * default flag.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 发票抬头列表 (invoicenew/mailaddresssetlist) */
public class NewInvoiceBean {
    private List<InvoiceSetListBean> invoice_set_list;

    public List<InvoiceSetListBean> getInvoice_set_list() { return invoice_set_list; }

    /**
     * Serializable, so one record can be passed on whole. All nine fields are Strings.
     */
    public static class InvoiceSetListBean implements Serializable {
        private String id;
        private String inv_title;
        /**
         * inv_state is kept as a raw string; this class does not interpret it.
         */
        private String inv_state;
        private String tax_registration_certificate;
        private String bank_name;
        private String bank_code;
        private String register_address;
        private String register_phone;
        private String is_default;

        public String getId() { return id; }
        public String getInv_title() { return inv_title; }
        public String getInv_state() { return inv_state; }
        public String getTax_registration_certificate() { return tax_registration_certificate; }
        public String getBank_name() { return bank_name; }
        public String getBank_code() { return bank_code; }
        public String getRegister_address() { return register_address; }
        public String getRegister_phone() { return register_phone; }
        public String getIs_default() { return is_default; }
        /**
         * The only setter on the record, so is_default is the one value a caller can change after
         * loading.
         */
        public void setIs_default(String is_default) { this.is_default = is_default; }
    }
}
