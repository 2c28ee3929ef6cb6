/*
 * Maps the goods list reply, whose single result carries four parts together: the category list,
 * the goods list, the brand filter list and the attribute filters. The goods and every filter
 * option therefore come from the same response.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 易损件商品列表 (goods/wearlist) */
public class WearListResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<TypeListBean> type_list;
        private GoodsListBean goods_list;
        private FilterBrandListBean brand_list;
        private List<AttrLitBean> attr_lit;

        public List<TypeListBean> getType_list() { return type_list; }
        public GoodsListBean getGoods_list() { return goods_list; }
        public FilterBrandListBean getBrand_list() { return brand_list; }
        public List<AttrLitBean> getAttr_lit() { return attr_lit; }
    }
}
