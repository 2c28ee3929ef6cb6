/*
 * A serializable record of one return-cart item: ids, order number, goods details, price and
 * quantity strings, a reason, a remark and a selection flag. Quantities and prices are strings, so
 * callers must parse them before any arithmetic. Some fields can only be set and others can only
 * be read, so check which accessors exist before relying on a field.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.io.Serializable;

/** 退货车中的一件商品 (退货数量、退货价、原因和备注可在本地修改) */
public class retureGoodsNEW implements Serializable {
    /**
     * Has a getter but no setter, so nothing in this class assigns it.
     */
    private String refundcart_id;
    private String cart_id;
    private String order_sn;
    /**
     * date and if_refund have setters but no getters, so once set they can be reached only through
     * serialization or reflection.
     */
    private String date;
    private String if_refund;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price;
    /**
     * goods_num and order_goods_num are independent strings; nothing here keeps one within the
     * bounds of the other.
     */
    private String goods_num;
    private String order_goods_num;
    /**
     * edit_goods_price is separate from goods_price, so setting an edited price leaves the
     * original price intact.
     */
    private String edit_goods_price;
    /**
     * The promotion type and price, lower_limit and is_overstocked have getters only.
     */
    private String goods_promotion_type;
    private String goods_promotion_price;
    private String lower_limit;
    private String is_overstocked;
    private String goods_factory_oe;
    /**
     * Can be set but has no getter, like date and if_refund.
     */
    private String goods_factory_card;
    private String carModel;
    private String erp_good_code;
    private String reason;
    private String remark;
    /**
     * The selection flag is a primitive boolean, so it is false on a new object.
     */
    private boolean chack;

    public String getRefundcart_id() { return refundcart_id; }
    public String getCart_id() { return cart_id; }
    public void setCart_id(String cart_id) { this.cart_id = cart_id; }
    public String getOrder_sn() { return order_sn; }
    public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
    public void setDate(String date) { this.date = date; }
    public void setIf_refund(String if_refund) { this.if_refund = if_refund; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_image() { return goods_image; }
    public void setGoods_image(String goods_image) { this.goods_image = goods_image; }
    public String getGoods_price() { return goods_price; }
    public void setGoods_price(String goods_price) { this.goods_price = goods_price; }
    public String getGoods_num() { return goods_num; }
    public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
    public String getOrder_goods_num() { return order_goods_num; }
    public void setOrder_goods_num(String order_goods_num) { this.order_goods_num = order_goods_num; }
    public String getEdit_goods_price() { return edit_goods_price; }
    public void setEdit_goods_price(String edit_goods_price) { this.edit_goods_price = edit_goods_price; }
    public String getGoods_promotion_type() { return goods_promotion_type; }
    public String getGoods_promotion_price() { return goods_promotion_price; }
    public String getLower_limit() { return lower_limit; }
    public String getIs_overstocked() { return is_overstocked; }
    public String getGoods_factory_oe() { return goods_factory_oe; }
    public void setGoods_factory_oe(String goods_factory_oe) { this.goods_factory_oe = goods_factory_oe; }
    public void setGoods_factory_card(String goods_factory_card) { this.goods_factory_card = goods_factory_card; }
    public String getCarModel() { return carModel; }
    public void setCarModel(String carModel) { this.carModel = carModel; }
    public String getErp_good_code() { return erp_good_code; }
    public void setErp_good_code(String erp_good_code) { this.erp_good_code = erp_good_code; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public boolean isChack() { return chack; }
    public void setChack(boolean chack) { this.chack = chack; }
}
