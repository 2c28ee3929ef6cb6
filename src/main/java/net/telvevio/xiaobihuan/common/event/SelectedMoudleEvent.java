package net.telvevio.xiaobihuan.common.event;

/**
 * @类:SelectedMoudleEvent
 * @描述: 通知车型页加载某车系的车型; isForResult 表示选完后把结果返回给调用方
 */
public class SelectedMoudleEvent {
    private final String seriesId;
    private final String brandId;
    private final boolean forResult;

    public SelectedMoudleEvent(String seriesId, String brandId) {
        this(seriesId, brandId, false);
    }

    public SelectedMoudleEvent(String seriesId, String brandId, boolean forResult) {
        this.seriesId = seriesId;
        this.brandId = brandId;
        this.forResult = forResult;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getBrandId() {
        return brandId;
    }

    public boolean isForResult() {
        return forResult;
    }
}
