/*
 * A plain mutable holder of a brand's name, image and selected flag. Unlike the response beans,
 * every field has a setter, so instances can be filled in and toggled by hand.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 品牌筛选对话框的一格 */
public class BrandFilterAdapterBean {
    private String brandName;
    private String brandImg;
    private boolean selected;

    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getBrandImg() { return brandImg; }
    public void setBrandImg(String brandImg) { this.brandImg = brandImg; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
