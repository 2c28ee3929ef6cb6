/*
 * A store that an enquiry was sent to, by id and name. It is Serializable, so it can be passed
 * whole in an Intent or Bundle.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.io.Serializable;

/** 询价单已发送的店铺 */
public class EnquiryStoreListBean implements Serializable {
    private String store_id;
    private String store_name;

    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
}
