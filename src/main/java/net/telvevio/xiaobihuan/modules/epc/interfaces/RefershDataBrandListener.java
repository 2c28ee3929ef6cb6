/*
 * Receives a refreshed list of BrandReplace entries through its single callback method.
 */
package net.telvevio.xiaobihuan.modules.epc.interfaces;

import java.util.List;

import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;

/**
 * epc品牌
 */
public interface RefershDataBrandListener {
    void setRefershBrandData(List<BrandReplace> data);
}
