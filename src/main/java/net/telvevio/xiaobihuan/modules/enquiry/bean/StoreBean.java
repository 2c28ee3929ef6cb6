/*
 * A quoting store with its id, name and freight, the freight held as a string; check starts false
 * and is the only field with a setter.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 报价店铺与运费 (quote_store_list 的一项) */
public class StoreBean {
    private String store_id;
    private String store_name;
    private String freight;
    private boolean check;

    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public String getFreight() { return freight; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
