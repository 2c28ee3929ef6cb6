/*
 * Maps the grouped goods reply as an int code, a message and a result holding a single
 * GoodsListBean2. It carries none of the filter lists that WearListResponseBean has.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 易损件商品列表, 按分类分组 (goods/wearlistnew) */
public class WearListResponseBean2 {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private GoodsListBean2 goods_list;

        public GoodsListBean2 getGoods_list() { return goods_list; }
    }
}
