/*
 * Describes the car models a product fits as a three-level tree under one brand name: a list of
 * series, each with a list of model years, each with a list of car model names as plain Strings.
 * It only stores and returns these values.
 */
package net.telvevio.xiaobihuan.modules.goods.bean;

import java.util.List;

/**
 * 商品匹配车型列表实体
 */
public class WearGoodsCarModelListBean {

    private String brand_name;

    /**
     * Lists are kept by reference and stay null until set, so walking the tree needs a null check
     * at each level.
     */
    private List<SeriesListBean> series_list;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<SeriesListBean> getSeries_list() {
        return series_list;
    }

    public void setSeries_list(List<SeriesListBean> series_list) {
        this.series_list = series_list;
    }

    public static class SeriesListBean {

        private String series_name;
        private List<YearListBean> year_list;

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public List<YearListBean> getYear_list() {
            return year_list;
        }

        public void setYear_list(List<YearListBean> year_list) {
            this.year_list = year_list;
        }

        public static class YearListBean {

            private String style_year;
            /**
             * Model names are bare Strings, with no ids or further nesting below this level.
             */
            private List<String> car_model_list;

            public String getStyle_year() {
                return style_year;
            }

            public void setStyle_year(String style_year) {
                this.style_year = style_year;
            }

            public List<String> getCar_model_list() {
                return car_model_list;
            }

            public void setCar_model_list(List<String> car_model_list) {
                this.car_model_list = car_model_list;
            }
        }
    }
}
