package net.telvevio.xiaobihuan.common.event;

/**
 * @类:SelectedSeriesEvent
 * @描述: 选中了车系 (车系 id、车系名与所属品牌 id)
 */
public class SelectedSeriesEvent {
    private final String seriesId;
    private final String seriesName;
    private final String brandId;

    public SelectedSeriesEvent(String seriesId, String seriesName, String brandId) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.brandId = brandId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getBrandId() {
        return brandId;
    }
}
