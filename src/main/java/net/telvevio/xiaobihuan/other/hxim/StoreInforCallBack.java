/*
 * A one-method interface, so the store id and name arrive together and a lambda can implement it.
 */
package net.telvevio.xiaobihuan.other.hxim;

/** 根据IM用户名查到店铺后的回调 */
public interface StoreInforCallBack {
    void storeInform(String storeId, String storeName);
}
