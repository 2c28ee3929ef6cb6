/*
 * Carries one goods record for both a list item and a detail view: plain string fields, one int,
 * and nested lists and objects for images, activities, shipping, dispatch text and wear
 * attributes. Every member is read-only through getters, so values come only from deserializing a
 * response; any key the response lacks leaves its field null, or 0 for start_num. Numeric values
 * such as prices, stock and sale counts stay strings, so callers parse them.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;
import net.telvevio.xiaobihuan.common.entity.BuyEntity;

/** 商品 (goods/goodslist 的列表项, goods/goodsinfo 的详情) */
public class SalesEntity {
    private String goods_id;
    private String goods_name;
    private String goods_jingle;
    private String goods_image_url;
    /**
     * Separate from goods_image_url: a list of image strings, null rather than empty when absent.
     */
    private List<String> goods_common_images;
    private String goods_describe;
    private String goods_state;
    private String goods_isshow;
    private String goods_storage;
    private String goods_salenum;
    /**
     * goods_price, goods_marketprice and goods_promotion_price are three independent strings;
     * nothing here picks which applies, that is left to the caller together with
     * goods_promotion_type.
     */
    private String goods_price;
    private String goods_marketprice;
    private String goods_promotion_type;
    private String goods_promotion_price;
    private String groupbuy_end_time;
    private String lower_limit;
    private String upper_limit;
    /**
     * The only int field, so a missing value reads as 0 rather than null.
     */
    private int start_num;
    private String is_overstocked;
    private String overstocked_tel;
    private String is_invoice_enable;
    private String if_order;
    private List<String> activity_list;
    private String brand_name;
    private String store_id;
    private String store_name;
    /**
     * Reuses the DeliveryEntity type nested in BuyEntity, so its JSON shape follows that class.
     */
    private List<BuyEntity.DeliveryEntity> store_shipping_info;
    /**
     * A single object with two description strings, not a list.
     */
    private DispatchDescriptionBean dispatch_description;
    private List<WearGoodsAttrBean> wear_goods_attr;
    private List<WearGoodsCarModelListBean> wear_goods_car_model_list;

    public String getGoods_id() { return goods_id; }
    public String getGoods_name() { return goods_name; }
    public String getGoods_jingle() { return goods_jingle; }
    public String getGoods_image_url() { return goods_image_url; }
    public List<String> getGoods_common_images() { return goods_common_images; }
    public String getGoods_describe() { return goods_describe; }
    public String getGoods_state() { return goods_state; }
    public String getGoods_isshow() { return goods_isshow; }
    public String getGoods_storage() { return goods_storage; }
    public String getGoods_salenum() { return goods_salenum; }
    public String getGoods_price() { return goods_price; }
    public String getGoods_marketprice() { return goods_marketprice; }
    public String getGoods_promotion_type() { return goods_promotion_type; }
    public String getGoods_promotion_price() { return goods_promotion_price; }
    public String getGroupbuy_end_time() { return groupbuy_end_time; }
    public String getLower_limit() { return lower_limit; }
    public String getUpper_limit() { return upper_limit; }
    public int getStart_num() { return start_num; }
    public String getIs_overstocked() { return is_overstocked; }
    public String getOverstocked_tel() { return overstocked_tel; }
    public String getIs_invoice_enable() { return is_invoice_enable; }
    public String getIf_order() { return if_order; }
    public List<String> getActivity_list() { return activity_list; }
    public String getBrand_name() { return brand_name; }
    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public List<BuyEntity.DeliveryEntity> getStore_shipping_info() { return store_shipping_info; }
    public DispatchDescriptionBean getDispatch_description() { return dispatch_description; }
    public List<WearGoodsAttrBean> getWear_goods_attr() { return wear_goods_attr; }
    public List<WearGoodsCarModelListBean> getWear_goods_car_model_list() { return wear_goods_car_model_list; }

    /**
     * Two description strings mapped by their JSON keys; either may be null.
     */
    public static class DispatchDescriptionBean {
        private String dispatch_description_1;
        private String dispatch_description_2;

        public String getDispatch_description_1() { return dispatch_description_1; }
        public String getDispatch_description_2() { return dispatch_description_2; }
    }

    /**
     * One name and value pair per entry of wear_goods_attr.
     */
    public static class WearGoodsAttrBean {
        private String key_name;
        private String key_value;

        public String getKey_name() { return key_name; }
        public String getKey_value() { return key_value; }
    }
}
