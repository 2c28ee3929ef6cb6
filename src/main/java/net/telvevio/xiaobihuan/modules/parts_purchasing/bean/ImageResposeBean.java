/*
 * Mutable pair holding an uploaded image's id and its picture URL, both strings.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

/** 上传后的图片 (id, pic_url) */
public class ImageResposeBean {
    private String id;
    private String pic_url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPic_url() { return pic_url; }
    public void setPic_url(String pic_url) { this.pic_url = pic_url; }
}
