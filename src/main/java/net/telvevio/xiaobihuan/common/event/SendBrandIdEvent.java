package net.telvevio.xiaobihuan.common.event;

/**
 * @类:SendBrandIdEvent
 * @描述: 选定品牌后通知车系页加载该品牌的车系
 */
public class SendBrandIdEvent {
    private final String brandid;

    public SendBrandIdEvent(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandid() {
        return brandid;
    }
}
