/*
 * A mutable id, name and image record, with a full constructor, a no-arg constructor and a setter
 * for every field.
 */
package net.telvevio.xiaobihuan.common.entity;

/**
 * 车型品牌 (uqiautocar/brandlist), 缓存在 greenDAO 表 BRAND_LIST_BEAN
 */
public class BrandListBean {

    private String id;
    private String name;
    private String image;

    public BrandListBean(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    /**
     * The no-arg form leaves all three fields null until the setters fill them.
     */
    public BrandListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
