/*
 * Maps the quick-order search response: result holds a list of GoodsListBean with id, name, price
 * and model name, plus one StoreListBean with a store id and name. All values are strings read
 * through getters, and only code and result are exposed at the top level.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

/** 快速下单商品搜索 (goods/goodsearchlists) */
public class GoodSearchListBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<GoodsListBean> goodsList;
        /**
         * A single object despite the name, not a list; null when the response has no storeList
         * key.
         */
        private StoreListBean storeList;

        public List<GoodsListBean> getGoodsList() { return goodsList; }
        public StoreListBean getStoreList() { return storeList; }

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String model_name;

            public String getGoods_id() { return goods_id; }
            public String getGoods_name() { return goods_name; }
            public String getGoods_price() { return goods_price; }
            public String getModel_name() { return model_name; }
        }

        public static class StoreListBean {
            private String store_id;
            private String store_name;

            public String getStore_id() { return store_id; }
            public String getStore_name() { return store_name; }
        }
    }
}
