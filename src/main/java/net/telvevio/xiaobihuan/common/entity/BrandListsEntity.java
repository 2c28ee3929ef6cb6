/*
 * Holds two halves of the same shape, each a list of brand groups next to a list of string keys.
 * Nothing here checks that a group list and its key list have equal lengths, so callers that index
 * one by the other must guard the bounds.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 按首字母分组的品牌列表: 配件品牌 (band_list/first_key) 和车型品牌 (mbrand_list/mfirst_key) */
public class BrandListsEntity {
    /**
     * Outer lists are groups and inner lists are the brands in each group; either level may be
     * null until set.
     */
    private List<List<Brand>> band_list;
    private List<String> first_key;
    private List<List<Brand>> mbrand_list;
    private List<String> mfirst_key;

    public List<List<Brand>> getBand_list() { return band_list; }
    public void setBand_list(List<List<Brand>> band_list) { this.band_list = band_list; }
    public List<String> getFirst_key() { return first_key; }
    public void setFirst_key(List<String> first_key) { this.first_key = first_key; }
    public List<List<Brand>> getMbrand_list() { return mbrand_list; }
    public void setMbrand_list(List<List<Brand>> mbrand_list) { this.mbrand_list = mbrand_list; }
    public List<String> getMfirst_key() { return mfirst_key; }
    public void setMfirst_key(List<String> mfirst_key) { this.mfirst_key = mfirst_key; }

    /**
     * Brand has getters only, so its id, name and picture are never assigned in this class;
     * brand_id is an int, not a string.
     */
    public static class Brand {
        private int brand_id;
        private String brand_name;
        private String brand_pic;

        public int getBrand_id() { return brand_id; }
        public String getBrand_name() { return brand_name; }
        public String getBrand_pic() { return brand_pic; }
    }
}
