package net.telvevio.xiaobihuan.common.entity;

/** 配送说明; 现有代码不读其字段 */
public class CirigeridaEntity {
}
