/*
 * Models the store-by-car-attribute reply: a code, a message, and a result listing stores by id
 * and name.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import java.util.List;

/** 按车型属性取店铺 */
public class StoreLIstByCarNatureBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String store_id;
            /**
             * These entries have the same shape as PurchasStoreBean's but are a separate type, so
             * the two lists can't be mixed without mapping.
             */
            private String store_name;

            public String getStore_id() { return store_id; }
            public String getStore_name() { return store_name; }
        }
    }
}
