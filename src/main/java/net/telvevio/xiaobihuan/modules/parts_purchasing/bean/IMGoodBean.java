/*
 * Holds only a goods id string, read-only.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

/** 聊天里的商品消息 (goods_info 扩展) */
public class IMGoodBean {
    private String id;

    public String getId() { return id; }
}
