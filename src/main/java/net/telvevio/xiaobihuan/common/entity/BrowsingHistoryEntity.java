/*
 * One viewed goods entry: its id at the top level, plus a nested object with name, image, prices,
 * sale count, stock flags and store name. Every field except the nested object is a string, and
 * there are no setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 浏览记录中的一件商品 */
public class BrowsingHistoryEntity {
    private String goods_id;
    private GoodsInfoEntity goods_info;

    public String getGoods_id() { return goods_id; }
    public GoodsInfoEntity getGoods_info() { return goods_info; }

    public static class GoodsInfoEntity {
        private String goods_name;
        private String goods_image_url;
        /**
         * Price, promotion price and market price are separate strings; nothing here chooses which
         * one to show.
         */
        private String goods_price;
        private String goods_promotion_type;
        private String goods_promotion_price;
        private String goods_marketprice;
        /**
         * lower_limit and is_overstocked are kept as text, as they are in the return-cart item.
         */
        private String lower_limit;
        private String is_overstocked;
        private String store_name;
        private String goods_salenum;

        public String getGoods_name() { return goods_name; }
        public String getGoods_image_url() { return goods_image_url; }
        public String getGoods_price() { return goods_price; }
        public String getGoods_promotion_type() { return goods_promotion_type; }
        public String getGoods_promotion_price() { return goods_promotion_price; }
        public String getGoods_marketprice() { return goods_marketprice; }
        public String getLower_limit() { return lower_limit; }
        public String getIs_overstocked() { return is_overstocked; }
        public String getStore_name() { return store_name; }
        public String getGoods_salenum() { return goods_salenum; }
    }
}
