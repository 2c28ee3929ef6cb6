/*
 * Receives a refreshed list of CarModelListBean entries through its single callback method.
 */
package net.telvevio.xiaobihuan.modules.epc.interfaces;

import java.util.List;

import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;

/**
 * epc车型
 */
public interface RefershDataCarStyleListener {
    void setRefershStyleData(List<CarModelListBean> data);
}
