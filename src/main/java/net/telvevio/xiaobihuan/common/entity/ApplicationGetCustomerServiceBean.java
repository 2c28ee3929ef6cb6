/*
 * Wraps one list of customer service entries, using the bean type from the car brand service
 * module. It has a getter only, so the list is never set here.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean;

/** 品牌客服列表 (application/getcustomerservice 的 result) */
public class ApplicationGetCustomerServiceBean {
    private List<CustomerServiceListBean> customerServiceList;

    public List<CustomerServiceListBean> getCustomerServiceList() { return customerServiceList; }
}
