/*
 * Copies only the store name from an EnquiryStoreListBean at construction; a null bean throws
 * NullPointerException.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 已发送店铺列表的一行 */
public class EnquiryStoreSendedAdapterBean {
    private String store_name;

    public EnquiryStoreSendedAdapterBean(EnquiryStoreListBean bean) { store_name = bean.getStore_name(); }

    public String getStore_name() { return store_name; }
}
