/*
 * Callback that hands a picked CarThirdBean1703.CarModelListBean to whoever implements it.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.interfaces;

import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;

public interface CarModleSelectCallBack {

    void onCarModleSelect(CarThirdBean1703.CarModelListBean carModelBean);
}
