/*
 * Holds one wear-part row for a list that mixes goods rows and header rows. The goods fields have
 * getters only, while the constructor sets just the row type and header text. Prices, sales and
 * stock are Strings, so they must be parsed before any arithmetic.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 易损件商品; type 1 为列表里的标题行 */
public class EasyDamagePartBean {
    private String goods_id;
    private String goods_name;
    /**
     * Both prices are Strings; parse them before comparing or adding, e.g. "88.00" against
     * "120.00".
     */
    private String goods_price;
    private String goods_4sprice;
    private String goods_image;
    private String goods_image_url;
    private String goods_salenum;
    private String goods_storage;
    private String goods_type;
    private String goods_product_number;
    private String goods_place;
    /**
     * Tags are a list of plain strings, one per label.
     */
    private List<String> goods_tag;
    private String model_name;
    private String store_id;
    private String store_name;
    private String juli;
    private String shixiao;
    private int type;
    private String titleName;
    /**
     * A count kept on the row itself; it starts at 0 and is the only goods field with a setter.
     */
    private int goodNumber;

    /**
     * This is the only constructor and it sets just type and titleName. Every goods field stays
     * null, and goodNumber stays 0, until something else fills them.
     */
    public EasyDamagePartBean(int type, String titleName) { this.type = type; this.titleName = titleName; }

    public String getGoods_id() { return goods_id; }
    public String getGoods_name() { return goods_name; }
    public String getGoods_price() { return goods_price; }
    public String getGoods_4sprice() { return goods_4sprice; }
    public String getGoods_image() { return goods_image; }
    public String getGoods_image_url() { return goods_image_url; }
    public String getGoods_salenum() { return goods_salenum; }
    public String getGoods_storage() { return goods_storage; }
    public String getGoods_type() { return goods_type; }
    public String getGoods_product_number() { return goods_product_number; }
    public String getGoods_place() { return goods_place; }
    public List<String> getGoods_tag() { return goods_tag; }
    public String getModel_name() { return model_name; }
    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public String getJuli() { return juli; }
    public String getShixiao() { return shixiao; }
    public int getType() { return type; }
    public String getTitleName() { return titleName; }
    public int getGoodNumber() { return goodNumber; }
    public void setGoodNumber(int goodNumber) { this.goodNumber = goodNumber; }
}
