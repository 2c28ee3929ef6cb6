/*
 * One group of the brand service list: a brand name used as the group title, and the contacts
 * listed under it.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.bean;

import java.util.List;

public class CustomerServiceListBean {

    private String brand_name;
    /**
     * May be null; CarBrandServiceAdapter then shows the group with no children.
     */
    private List<BrandServiceBean> data;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public List<BrandServiceBean> getData() {
        return data;
    }

    public void setData(List<BrandServiceBean> data) {
        this.data = data;
    }

}
