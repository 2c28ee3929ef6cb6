package net.telvevio.xiaobihuan.common.entity;

/** 预购单; 现有代码不读其字段 */
public class BuyListEntity {
}
