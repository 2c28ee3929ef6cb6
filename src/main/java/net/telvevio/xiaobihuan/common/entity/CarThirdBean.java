/*
 * Lists the model years of a series as plain strings next to its models. Each model carries its
 * own styleYear and uqiName, and either list may be null.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 车系下的年款和车型 (uqiautocar/getmodellist) */
public class CarThirdBean {
    private List<String> carModelYear;
    private List<CarProductListBean> carProductList;

    public List<String> getCarModelYear() { return carModelYear; }
    public List<CarProductListBean> getCarProductList() { return carProductList; }

    public static class CarProductListBean {
        private String styleYear;
        private String uqiName;

        public String getStyleYear() { return styleYear; }
        public String getUqiName() { return uqiName; }
    }
}
