/*
 * Describes one brand with read-only name, initial, image and sort order, plus a check flag that
 * can be toggled.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

/** 按首字母分组的品牌 */
public class BandListByInitialBean implements Serializable {
    private String brand_name;
    private String brand_initial;
    private String brand_img;
    private int brand_sort;
    /**
     * This is the only field with a setter; every other field has a getter only.
     */
    private boolean check;

    public String getBrand_name() { return brand_name; }
    public String getBrand_initial() { return brand_initial; }
    public String getBrand_img() { return brand_img; }
    public int getBrand_sort() { return brand_sort; }
    public boolean getCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
