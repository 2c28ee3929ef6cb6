/*
 * Maps the fitting-car-model response that QuickOrderMoreCarActivity reads: code, message and a
 * result with a list of GoodsListBean.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

/** 商品适用车型 (goods/goodsmodelcarlist) */
public class GoodSearchListBean2 {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() { return goodsList; }

        /**
         * Not the same type as GoodSearchListBean's GoodsListBean: each entry is one car model
         * given as brand, series, style year and sales name strings.
         */
        public static class GoodsListBean {
            private String brand_name;
            private String series_name;
            private String style_year;
            private String sales_name;

            public String getBrand_name() { return brand_name; }
            public String getSeries_name() { return series_name; }
            public String getStyle_year() { return style_year; }
            public String getSales_name() { return sales_name; }
        }
    }
}
