/*
 * Immutable pairing of a chosen BrandListBean with its list position, both fixed at construction.
 */
package valvaria.library.selectcarstyle2.event;

import valvaria.library.selectcarstyle2.model.bean.BrandListBean;

/**
 * 品牌界面选中的品牌
 */
public class SelectedBrandEvent {
    private BrandListBean brandListBean;
    private int position;

    public SelectedBrandEvent(BrandListBean brandListBean, int position) {
        this.brandListBean = brandListBean;
        this.position = position;
    }

    public BrandListBean getBrandListBean() {
        return brandListBean;
    }
}
