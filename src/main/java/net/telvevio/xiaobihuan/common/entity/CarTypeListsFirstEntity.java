/*
 * Holds brands as a list of lists next to first_key, where each inner list is the group for one
 * letter.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 按首字母分组的汽车品牌 (uqiautocar/brandlist) */
public class CarTypeListsFirstEntity {
    private List<String> first_key;
    private List<List<BrandListBean>> brand_list;

    public List<String> getFirst_key() { return first_key; }
    public List<List<BrandListBean>> getBrand_list() { return brand_list; }
}
