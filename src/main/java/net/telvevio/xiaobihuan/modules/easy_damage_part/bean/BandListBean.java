/*
 * Serializable record of one brand with a name, an initial, an image string and an int sort value,
 * each reached through a plain getter and setter.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

public class BandListBean implements Serializable {
    private String brand_name;
    private String brand_initial;
    private String brand_img;
    /**
     * Primitive, so it reads 0 until set, while the three String fields read null.
     */
    private int brand_sort;


    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_initial() {
        return brand_initial;
    }

    public void setBrand_initial(String brand_initial) {
        this.brand_initial = brand_initial;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public int getBrand_sort() {
        return brand_sort;
    }

    public void setBrand_sort(int brand_sort) {
        this.brand_sort = brand_sort;
    }

    @Override
    public String toString() {
        // Quotes each String field and leaves brand_sort bare; for name A, sort 2 and the rest
        // unset it gives BandListBean{brand_name='A', brand_initial='null', brand_img='null',
        // brand_sort=2}.
        return "BandListBean{" +
                "brand_name='" + brand_name + '\'' +
                ", brand_initial='" + brand_initial + '\'' +
                ", brand_img='" + brand_img + '\'' +
                ", brand_sort=" + brand_sort +
                '}';
    }
}
