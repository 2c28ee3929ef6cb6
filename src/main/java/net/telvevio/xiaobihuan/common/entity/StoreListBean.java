/*
 * Pairs a store id and name with an ischecked flag that marks selection; only the flag has a
 * setter.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 可开发票的店铺 */
public class StoreListBean {
    private String store_id;
    private String store_name;

    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }

    private boolean ischecked;

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
