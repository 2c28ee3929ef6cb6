/*
 * A Serializable id and url pair with setters. ReturnGoodEnity.UploadImageBean has the same two
 * fields but is its own type, so neither can be assigned to the other.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

/** 已上传的一张图片: 图片 id 和地址 */
public class PicBean implements Serializable {
    private String goods_pics;
    private String pic_url;

    public String getGoods_pics() { return goods_pics; }
    public void setGoods_pics(String goods_pics) { this.goods_pics = goods_pics; }
    public String getPic_url() { return pic_url; }
    public void setPic_url(String pic_url) { this.pic_url = pic_url; }
}
