/*
 * Describes one goods item with string fields for ids, name, prices, quantity and origin, plus an
 * untyped image list and an invoice flag. Accessors store and return values unchanged, and the
 * class does not implement Serializable.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class GoodsListBean {

    private String goods_id;
    private String part_sn;
    private String goods_name;
    /**
     * Prices and goods_num are strings that are null when unset, and parsing them is left to
     * callers. Compared as text, "12.50" and "12.5" are unequal, so numeric comparison needs
     * parsing first.
     */
    private String goods_price;
    private String notaxes_goods_price;
    private String goods_num;
    private String goods_factory_oe;
    private String come_from;
    private String remark;
    /**
     * List<?> hides the element type, so readers must cast each element. The getter hands back the
     * stored list itself, not a copy.
     */
    private List<?> goods_image_list;
    /**
     * This field starts as true, while the other fields start as null. A new item therefore counts
     * as having an invoice until setHasInvoice(false) runs.
     */
    private boolean hasInvoice=true;

    /**
     * The boolean getter uses the is prefix, so JavaBeans introspection reports a property named
     * hasInvoice.
     */
    public boolean isHasInvoice() {
        return hasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {
        this.hasInvoice = hasInvoice;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getPart_sn() {
        return part_sn;
    }

    public void setPart_sn(String part_sn) {
        this.part_sn = part_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getNotaxes_goods_price() {
        return notaxes_goods_price;
    }

    public void setNotaxes_goods_price(String notaxes_goods_price) {
        this.notaxes_goods_price = notaxes_goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_factory_oe() {
        return goods_factory_oe;
    }

    public void setGoods_factory_oe(String goods_factory_oe) {
        this.goods_factory_oe = goods_factory_oe;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<?> getGoods_image_list() {
        return goods_image_list;
    }

    public void setGoods_image_list(List<?> goods_image_list) {
        this.goods_image_list = goods_image_list;
    }
}
