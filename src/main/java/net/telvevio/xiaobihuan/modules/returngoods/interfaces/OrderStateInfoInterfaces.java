/*
 * Row-click callback that carries the list position of the tapped entry.
 */
package net.telvevio.xiaobihuan.modules.returngoods.interfaces;

public interface OrderStateInfoInterfaces {
    void OnClick(int position);
}
