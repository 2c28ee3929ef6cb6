/*
 * Collects seven string values through plain getters and setters that store and return them
 * unchanged, and every field is null until set. Unlike the enquiry beans beside it, this class
 * does not implement Serializable, so writing an instance to an ObjectOutputStream throws
 * NotSerializableException.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

public class EnquirySecondRequestBean {
    private String access_token;
    private String id;
    /**
     * goods_info is a single String rather than a list, so any content with several items must
     * already be combined into one string before the setter is called.
     */
    private String goods_info;
    private String invoice;
    private String order_mark;
    private String pay_name;
    private String address_id;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
