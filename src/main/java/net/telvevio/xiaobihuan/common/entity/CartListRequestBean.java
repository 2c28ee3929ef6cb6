/*
 * Reads a status code and a list of shop groups. Each group holds goods_list, whose item type
 * declares no fields, so an item carries no readable data here.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 购物车列表应答 (cart/list): 按店铺分组的商品 */
public class CartListRequestBean {
    private int code;
    private List<ResultBean> result;

    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() { return goods_list; }

        public static class GoodsListBean {
        }
    }
}
