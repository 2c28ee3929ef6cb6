/*
 * Holds one brand's name and image, plus a check flag for selection. The name and the flag can be
 * set, but the image can only be read.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 品牌筛选项 (brand_list.noinitial_list 的一项) */
public class BrandFittlerBean {
    private String brand_name;
    private String brand_img;
    private boolean check;

    public String getBrand_name() { return brand_name; }
    public void setBrand_name(String brand_name) { this.brand_name = brand_name; }
    public String getBrand_img() { return brand_img; }
    public boolean getCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
