package net.telvevio.xiaobihuan.common.entity;

/** 环信群信息; 现有代码只声明其成员列表, 不读字段 */
public class IMInfosEntity {
    public static class Members {
    }
}
