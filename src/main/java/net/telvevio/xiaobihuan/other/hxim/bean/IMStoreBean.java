/*
 * Read-only model of the store-by-IM-username response. The outer object carries code and message,
 * and the nested ResultBean holds the store id and name, which stay null if result was absent.
 */
package net.telvevio.xiaobihuan.other.hxim.bean;

/** 按环信用户名取店铺 (newstore/storeinfobyimusername) */
public class IMStoreBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String store_id;
        private String store_name;

        public String getStore_id() { return store_id; }
        public String getStore_name() { return store_name; }
    }
}
