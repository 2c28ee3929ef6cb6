/*
 * A serializable holder of a single network image url, with a getter and a setter and nothing
 * else.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

/** 查看大图用的一张网络图片 */
public class BeanChatImage implements Serializable {
    private String netImageUrl;

    public String getNetImageUrl() { return netImageUrl; }
    public void setNetImageUrl(String netImageUrl) { this.netImageUrl = netImageUrl; }
}
