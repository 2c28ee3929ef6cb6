/*
 * Describes one store with its address, view and comment counts, rating, type and banner as
 * strings, plus a checked flag for selection.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

/** 供货商列表中的一家店铺 (也用作询价时选中的店铺) */
public class ShopEntity2 implements Serializable {
    private String store_id;
    private String store_name;
    private String store_address;
    private String store_view_num;
    private String store_comment_num;
    private String store_zy;
    private String store_averagecredit;
    private String store_type;
    private String store_banner;

    public String getStore_id() { return store_id; }
    /**
     * store_id and store_name are the only data fields with setters.
     */
    public void setStore_id(String store_id) { this.store_id = store_id; }
    public String getStore_name() { return store_name; }
    public void setStore_name(String store_name) { this.store_name = store_name; }
    public String getStore_address() { return store_address; }
    public String getStore_view_num() { return store_view_num; }
    public String getStore_comment_num() { return store_comment_num; }
    public String getStore_zy() { return store_zy; }
    public String getStore_averagecredit() { return store_averagecredit; }
    public String getStore_type() { return store_type; }
    public String getStore_banner() { return store_banner; }

    /**
     * Not transient, so Java serialization carries the checked state along with the store data.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only this object; unchecking other stores is up to the caller.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
