/*
 * Nests the reply as a code, then a result, then a list of stores with id, name, image, distance
 * and position. Reach a store through getResult().getStoreList(); either step can be null.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 附近的供货商应答 */
public class NearByStoreBean {
    /**
     * Defaults to 0 when never set.
     */
    private int code;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<StoreListBean> storeList;

        public List<StoreListBean> getStoreList() { return storeList; }

        public static class StoreListBean {
            private String storeId;
            private String storeName;
            private String storeImage;
            /**
             * distance is a String, so it must be parsed before sorting or comparing.
             */
            private String distance;
            private String position;

            public String getStoreId() { return storeId; }
            public String getStoreName() { return storeName; }
            public String getStoreImage() { return storeImage; }
            public String getDistance() { return distance; }
            public String getPosition() { return position; }
        }
    }
}
