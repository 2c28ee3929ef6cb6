/*
 * A serializable holder of a store's id, name, zy, average credit and avatar. It can be built with
 * all five at once, or built empty and given only an id and name later.
 */
package net.telvevio.xiaobihuan.common.bean;

import java.io.Serializable;

/** 聊天页顶部显示的店铺简要信息 */
public class StoreLittleBean implements Serializable {
    private String store_id;
    private String store_name;
    private String store_zy;
    private String store_averagecredit;
    private String store_avatar;

    public String getStore_id() { return store_id; }
    public void setStore_id(String store_id) { this.store_id = store_id; }
    public String getStore_name() { return store_name; }
    public void setStore_name(String store_name) { this.store_name = store_name; }
    public String getStore_zy() { return store_zy; }
    public String getStore_averagecredit() { return store_averagecredit; }
    public String getStore_avatar() { return store_avatar; }

    /**
     * The no-arg form leaves every field null; setters exist only for id and name, so the other
     * three stay null on this path.
     */
    public StoreLittleBean() {
    }

    /**
     * Stores all five arguments as given, in declaration order, with no checks or defaults.
     */
    public StoreLittleBean(String store_id, String store_name, String store_zy, String store_averagecredit, String store_avatar) {
        this.store_id = store_id;
        this.store_name = store_name;
        this.store_zy = store_zy;
        this.store_averagecredit = store_averagecredit;
        this.store_avatar = store_avatar;
    }
}
