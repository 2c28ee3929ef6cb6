package net.telvevio.xiaobihuan.common.event;

import net.telvevio.xiaobihuan.common.entity.BrandListBean;

/**
 * @类:SelectedBrandEvent
 * @描述: 品牌列表中选中了一个品牌
 */
public class SelectedBrandEvent {
    private final BrandListBean brandListBean;

    public SelectedBrandEvent(BrandListBean brandListBean, int position) {
        this.brandListBean = brandListBean;
    }

    public BrandListBean getBrandListBean() {
        return brandListBean;
    }
}
