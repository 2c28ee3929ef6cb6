/*
 * Holds a product card's picture, name, type, price and title, and converts it to and from a flat
 * org.json object whose keys match the field names. getEntityFromJSONObject reads the same five
 * keys that getJSONObject writes.
 */
package com.hyphenate.easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 商品消息
 */

public class ProductText {


    private String good_pic;
    private String good_name;
    private String good_type;
    private String goods_price;
    private String title;

    /**
     * The argument order puts good_type and goods_price before title, and getEntityFromJSONObject
     * passes its values in that same order.
     */
    public ProductText(String good_pic, String good_name,String good_type,String goods_price, String title) {
        this.good_pic = good_pic;
        this.good_name = good_name;
        this.title = title;
        this.good_type = good_type;
        this.goods_price = goods_price;
    }

    public String getGood_pic() {
        return good_pic;
    }

    public void setGood_pic(String good_pic) {
        this.good_pic = good_pic;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_type() {
        return good_type;
    }

    public void setGood_type(String good_type) {
        this.good_type = good_type;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * A null field is left out of the object because org.json removes the key when put is given
     * null; on a JSONException the trace is printed and the partly filled object is returned.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("good_pic", good_pic);
            jsonObject.put("good_name", good_name);
            jsonObject.put("title", title);
            jsonObject.put("good_type", good_type);
            jsonObject.put("goods_price", goods_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * optString returns "" for a missing key, so a field that was null when written comes back as
     * an empty string, not null.
     */
    public static ProductText getEntityFromJSONObject(JSONObject jsonObject) {
        String good_pic = jsonObject.optString("good_pic");
        String good_name = jsonObject.optString("good_name");
        String title = jsonObject.optString("title");
        String good_type = jsonObject.optString("good_type");
        String goods_price = jsonObject.optString("goods_price");

        return new ProductText(good_pic,  good_name, good_type, goods_price,title);
    }


}
