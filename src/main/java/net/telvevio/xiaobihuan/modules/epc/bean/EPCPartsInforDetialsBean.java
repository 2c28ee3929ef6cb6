/*
 * Part-detail response: code and message around a result with three lists: factory replacements,
 * brand replacements and the car models the part fits. Each list has its own element type, and all
 * of them are read through getters only.
 */
package net.telvevio.xiaobihuan.modules.epc.bean;

import java.util.List;

/** 配件详情: 原厂替换, 品牌替换, 适用车型 */
public class EPCPartsInforDetialsBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<FactoryReplaceBean> factory_replace;
        private List<BrandReplace> brand_replace;
        private List<CarModelListBean> car_model_list;

        public List<FactoryReplaceBean> getFactory_replace() { return factory_replace; }
        public List<BrandReplace> getBrand_replace() { return brand_replace; }
        public List<CarModelListBean> getCar_model_list() { return car_model_list; }
    }
}
