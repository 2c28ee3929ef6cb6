/*
 * Pairs a brand name with an int id. Both have setters, and the id reads 0 when never set.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 品牌列表中被点选的品牌 */
public class StoreEntity {
    private String brandName;
    private int brandId;

    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public int getBrandId() { return brandId; }
    public void setBrandId(int brandId) { this.brandId = brandId; }
}
