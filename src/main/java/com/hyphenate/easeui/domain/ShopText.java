/*
 * Holds a shop card's picture, name, business scope, grade and title, and converts it to and from
 * a flat org.json object whose keys match the field names. getEntityFromJSONObject reads the same
 * five keys that getJSONObject writes.
 */
package com.hyphenate.easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description： 店铺消息
 */

public class ShopText {


    private String shop_pic;
    private String shop_name;
    private String shop_scope;
    private String shop_grade;
    private String title;

    /**
     * The argument order puts shop_scope and shop_grade before title, and getEntityFromJSONObject
     * passes its values in that same order.
     */
    public ShopText(String shop_pic, String shop_name,String shop_scope,String shop_grade, String title) {
        this.shop_pic = shop_pic;
        this.shop_name = shop_name;
        this.title = title;
        this.shop_scope = shop_scope;
        this.shop_grade = shop_grade;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public void setShop_pic(String shop_pic) {
        this.shop_pic = shop_pic;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_scope() {
        return shop_scope;
    }

    public void setShop_scope(String shop_scope) {
        this.shop_scope = shop_scope;
    }


    public String getShop_grade() {
        return shop_grade;
    }

    public void setShop_grade(String shop_grade) {
        this.shop_grade = shop_grade;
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
            jsonObject.put("shop_pic", shop_pic);
            jsonObject.put("shop_name", shop_name);
            jsonObject.put("title", title);
            jsonObject.put("shop_scope", shop_scope);
            jsonObject.put("shop_grade", shop_grade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * optString returns "" for a missing key, so a field that was null when written comes back as
     * an empty string, not null.
     */
    public static ShopText getEntityFromJSONObject(JSONObject jsonObject) {
        String shop_pic = jsonObject.optString("shop_pic");
        String shop_name = jsonObject.optString("shop_name");
        String title = jsonObject.optString("title");
        String shop_scope = jsonObject.optString("shop_scope");
        String shop_grade = jsonObject.optString("shop_grade");

        return new ShopText(shop_pic,  shop_name, shop_scope, shop_grade,title);
    }


}
