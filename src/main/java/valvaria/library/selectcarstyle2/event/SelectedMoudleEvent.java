/*
 * Mutable carrier of a brand id, brand name and series name, filled through setters by the sender
 * and read by the receiver through getters; brandName has no setter here.
 */
package valvaria.library.selectcarstyle2.event;

/**
 * 发给车款界面的品牌ID和车系名
 */
public class SelectedMoudleEvent {
    private String brandId;
    private String brandName;
    private String seriesName;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
