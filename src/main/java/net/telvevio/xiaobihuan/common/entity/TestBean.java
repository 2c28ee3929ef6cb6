package net.telvevio.xiaobihuan.common.entity;

/** 测试接口的应答; 现有代码不读其字段 */
public class TestBean {
}
