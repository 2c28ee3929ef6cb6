/*
 * Search-keyword and date-filter callbacks, in Mine and Apply pairs, that a return-order list
 * screen implements.
 */
package net.telvevio.xiaobihuan.modules.returngoods.interfaces;

import net.telvevio.xiaobihuan.modules.returngoods.FiltrateType;

public interface CommedInterfaces {
    void MineReturnSearch(String keywords);

    void ApplyReturnSearch(String keywords);

    void MineReturnFiltrate(FiltrateType type);

    void ApplyReturnFiltrate(FiltrateType type);
}
