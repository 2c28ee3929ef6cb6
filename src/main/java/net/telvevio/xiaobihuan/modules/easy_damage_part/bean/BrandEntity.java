/*
 * Carries one brand name that is fixed at construction; with no setter it cannot change
 * afterwards.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 品牌筛选参数 (brand_name 的 JSON 数组项) */
public class BrandEntity {
    private String brand_name;

    public BrandEntity(String brand_name) { this.brand_name = brand_name; }

    public String getBrand_name() { return brand_name; }
}
