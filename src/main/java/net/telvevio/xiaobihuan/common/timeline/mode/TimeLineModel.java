package net.telvevio.xiaobihuan.common.timeline.mode;

/**
 * @类:TimeLineModel
 * @描述: 时间轴的一项: 内容、时间、状态
 */
public class TimeLineModel {
    private final String message;
    private final String date;
    private final OrderStatus status;

    public TimeLineModel(String message, String date, OrderStatus status) {
        this.message = message;
        this.date = date;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public OrderStatus getStatus() {
        return status;
    }
}
