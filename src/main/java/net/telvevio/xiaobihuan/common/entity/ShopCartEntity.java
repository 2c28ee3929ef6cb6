/*
 * Holds one store's part of the cart: the store id and name with its goods lines. Both classes are
 * Serializable and the line list holds Serializable GoodsInfos, so a store's cart can be passed on
 * whole when the list implementation is serializable.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 购物车中一个店铺的商品 (cart/list 的 result 元素) */
public class ShopCartEntity implements Serializable {
    private String store_id;
    private String store_name;
    private List<GoodsInfos> goods_list;

    public String getStore_id() { return store_id; }
    public void setStore_id(String store_id) { this.store_id = store_id; }
    public String getStore_name() { return store_name; }
    public void setStore_name(String store_name) { this.store_name = store_name; }
    public List<GoodsInfos> getGoods_list() { return goods_list; }
    public void setGoods_list(List<GoodsInfos> goods_list) { this.goods_list = goods_list; }

    public static class GoodsInfos implements Serializable {
        /**
         * cart_id and refundcart_id are separate ids on the same line; this class does not keep
         * them in step.
         */
        private String cart_id;
        private String refundcart_id;
        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_price;
        /**
         * goods_num is a String, and the setter takes text such as "3". Quantity arithmetic
         * therefore needs parsing, and the result must be written back as text.
         */
        private String goods_num;
        private String goods_promotion_type;
        private String goods_promotion_price;
        /**
         * lower_limit and upper_limit are strings, and they are not checked against goods_num
         * here.
         */
        private String lower_limit;
        private String upper_limit;
        private String goods_storage;
        private String is_overstocked;
        private String if_order;
        /**
         * start_num is the only int among the line's fields, so it reads 0 when never set, while
         * the string fields read null.
         */
        private int start_num;

        public String getCart_id() { return cart_id; }
        public void setCart_id(String cart_id) { this.cart_id = cart_id; }
        public String getRefundcart_id() { return refundcart_id; }
        public void setRefundcart_id(String refundcart_id) { this.refundcart_id = refundcart_id; }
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
        /**
         * From here on, fields have getters only; the seven fields before this have setters.
         */
        public String getGoods_promotion_type() { return goods_promotion_type; }
        public String getGoods_promotion_price() { return goods_promotion_price; }
        public String getLower_limit() { return lower_limit; }
        public String getUpper_limit() { return upper_limit; }
        public String getGoods_storage() { return goods_storage; }
        public String getIs_overstocked() { return is_overstocked; }
        public String getIf_order() { return if_order; }
        public int getStart_num() { return start_num; }
    }
}
