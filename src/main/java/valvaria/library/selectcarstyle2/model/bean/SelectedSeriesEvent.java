/*
 * Mutable event naming a chosen series with its brand id and brand name, filled by setters; the
 * brand name can only be written here, never read back.
 */
package valvaria.library.selectcarstyle2.model.bean;

/**
 * 车系界面选中的车系
 */
public class SelectedSeriesEvent {
    private String brandId;
    private String brandName;
    private String seriesName;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
