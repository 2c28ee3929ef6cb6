package net.telvevio.xiaobihuan.common.entity;

/** 限购说明; 现有代码不读其字段 */
public class LimitUpEntity {
}
