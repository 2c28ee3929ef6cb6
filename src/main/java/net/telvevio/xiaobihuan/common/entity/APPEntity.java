package net.telvevio.xiaobihuan.common.entity;

/** 首页广告位 (special/bannerlist 的 result 元素); 调用方只传递列表, 不读字段 */
public class APPEntity {
}
