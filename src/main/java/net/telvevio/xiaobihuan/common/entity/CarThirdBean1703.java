/*
 * Same shape as CarThirdBean under different field names. Years are in carModelYearList and models
 * in carModelList, each model with style_year, uqi_checode and uqiCheCodeNameNew.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 车系下的年款和车型 (1703 版选车) */
public class CarThirdBean1703 {
    private List<String> carModelYearList;
    /**
     * Both lists are object references and stay null when they are not filled.
     */
    private List<CarModelListBean> carModelList;

    public List<String> getCarModelYearList() { return carModelYearList; }
    public List<CarModelListBean> getCarModelList() { return carModelList; }

    public static class CarModelListBean {
        private String style_year;
        private String uqi_checode;
        private String uqiCheCodeNameNew;

        public String getStyle_year() { return style_year; }
        public String getUqi_checode() { return uqi_checode; }
        public String getUqiCheCodeNameNew() { return uqiCheCodeNameNew; }
    }
}
