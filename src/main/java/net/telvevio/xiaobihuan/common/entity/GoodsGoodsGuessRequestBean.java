/*
 * Carries a status code, a message and a result. The result wraps goodsList, where each
 * recommended item is described by id, name, price, sales count and image, all as strings.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 首页"猜你喜欢"应答 (goods/goodsguess) */
public class GoodsGoodsGuessRequestBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() { return goodsList; }

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            /**
             * goods_price and goods_salenum are strings, so sorting by them is textual unless they
             * are parsed first, for example "100" comes before "99".
             */
            private String goods_price;
            private String goods_salenum;
            private String goods_image;

            public String getGoods_id() { return goods_id; }
            public String getGoods_name() { return goods_name; }
            public String getGoods_price() { return goods_price; }
            public String getGoods_salenum() { return goods_salenum; }
            public String getGoods_image() { return goods_image; }
        }
    }
}
