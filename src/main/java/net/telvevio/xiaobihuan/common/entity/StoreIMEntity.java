package net.telvevio.xiaobihuan.common.entity;

/** 店铺的环信群信息; 现有代码不读其字段 */
public class StoreIMEntity {
}
