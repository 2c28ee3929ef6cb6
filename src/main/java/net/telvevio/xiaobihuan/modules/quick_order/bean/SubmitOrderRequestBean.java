/*
 * A mutable bean of eight String fields with a plain getter and setter for each, holding the
 * values of an order-submission request: token, payment name, order mark, goods information,
 * invoice, address id, store id and a goods remark.
 */
package net.telvevio.xiaobihuan.modules.quick_order.bean;

public class SubmitOrderRequestBean {
    /**
     * access_token :
     * pay_name :
     * order_mark :
     * goods_info :
     * invoice :
     * address_id :
     * store_id :
     */

    private String access_token;
    private String pay_name;
    private String order_mark;
    private String goods_info;
    private String invoice;
    private String address_id;
    private String store_id;
    /**
     * This field is not in the key list above. Like every field here it stays null until set, and
     * no setter validates, trims or converts its input.
     */
    private String order_goods_remark;

    /**
     * Accessors keep the underscored field spelling, so bean-property tools see names such as
     * access_token and order_goods_remark.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getOrder_mark() {
        return order_mark;
    }

    public void setOrder_mark(String order_mark) {
        this.order_mark = order_mark;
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

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getOrder_goods_remark() {
        return order_goods_remark;
    }

    public void setOrder_goods_remark(String order_goods_remark) {
        this.order_goods_remark = order_goods_remark;
    }
}
