package net.telvevio.xiaobihuan.common.bean;

/** 找回密码应答 (UnifiedApis.getBackRegisterBean); 现有代码不读其字段 */
public class BackPassWorldBean {
}
