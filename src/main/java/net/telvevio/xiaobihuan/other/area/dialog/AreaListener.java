package net.telvevio.xiaobihuan.other.area.dialog;

import net.telvevio.xiaobihuan.common.entity.AreaIds;

/**
 * @类:AreaListener
 * @描述: 省市区选择结果; 没有区县时 area 的 id 和名称为空串
 */
public interface AreaListener {
    void area(AreaIds province, AreaIds city, AreaIds area);
}
