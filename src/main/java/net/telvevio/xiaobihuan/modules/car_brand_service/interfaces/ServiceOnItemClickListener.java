/*
 * Callback for a tap on a customer-service contact, passing the chosen bean and an int viewType
 * supplied by the caller.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.interfaces;

import net.telvevio.xiaobihuan.modules.car_brand_service.bean.BrandServiceBean;

public interface ServiceOnItemClickListener {
    void onItemClick(BrandServiceBean bean,int viewType);
}
