/*
 * Gson-mapped group of brand names under one initial letter; the fields are filled from matching
 * JSON keys and exposed only through getters.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.util.List;

/**
 * searchBrand.do 的一组品牌：首字母和该字母下的品牌名
 */
public class AllBrandBean {
    private String brand_name_letter;
    private String t_letter;
    private List<String> brand_list;

    public String getBrand_name_letter() {
        return brand_name_letter;
    }

    public String getT_letter() {
        return t_letter;
    }

    public List<String> getBrand_list() {
        return brand_list;
    }
}
