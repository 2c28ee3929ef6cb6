/*
 * Receives a refreshed list of FactoryReplaceBean entries through its single callback method, one
 * list per call.
 */
package net.telvevio.xiaobihuan.modules.epc.interfaces;

import java.util.List;

import net.telvevio.xiaobihuan.modules.epc.bean.FactoryReplaceBean;

/**
 * epc厂商
 */
public interface RefershDataFactoryListener {
    void setRefershFactoryData(List<FactoryReplaceBean> data);
}
