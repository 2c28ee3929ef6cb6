/*
 * Carries a brand id, a brand name and a series name with plain getters and setters and no other
 * logic.
 */
package net.telvevio.xiaobihuan.modules.car_select.Bean;

/** 选中车系事件 */
public class SelectedSeriesEvent {
    /**
     * All three fields stay null until a setter is called.
     */
    private String brandId;
    private String brandName;
    private String seriesName;

    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getSeriesName() { return seriesName; }
    public void setSeriesName(String seriesName) { this.seriesName = seriesName; }
}
