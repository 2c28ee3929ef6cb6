/*
 * Brand entry pairing an id with a display name; the id is read-only here, while the name can be
 * replaced with setBrandName.
 */
package valvaria.library.selectcarstyle2.model.bean;

/**
 * 品牌列表中的一个品牌
 */
public class BrandListBean {
    private String brandId;
    private String brandName;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
