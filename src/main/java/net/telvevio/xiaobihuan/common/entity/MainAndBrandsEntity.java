/*
 * Holds two grouped brand lists: band_list with first_key, and mbrand_list with mfirst_key. Each
 * is a list of per-letter groups of BrandListsEntity.Brand. The nested MainInfo, ShopMain and
 * MainEntity form a separate tree, a list of categories in which each category has its own list of
 * entries that also carry a category.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 商家的主营车型品牌和配件品牌, 按首字母分组 */
public class MainAndBrandsEntity {
    private List<List<BrandListsEntity.Brand>> band_list;
    private List<String> first_key;
    private List<List<BrandListsEntity.Brand>> mbrand_list;
    private List<String> mfirst_key;

    public List<List<BrandListsEntity.Brand>> getBand_list() { return band_list; }
    public List<String> getFirst_key() { return first_key; }
    public List<List<BrandListsEntity.Brand>> getMbrand_list() { return mbrand_list; }
    public List<String> getMfirst_key() { return mfirst_key; }

    public static class MainInfo {
        private List<ShopMain> list;

        public List<ShopMain> getList() { return list; }
    }

    public static class ShopMain {
        private String category;
        private List<MainEntity> list;

        public String getCategory() { return category; }
        public List<MainEntity> getList() { return list; }
    }

    public static class MainEntity {
        private String category;

        public String getCategory() { return category; }
    }
}
