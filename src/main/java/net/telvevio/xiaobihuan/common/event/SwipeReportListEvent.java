package net.telvevio.xiaobihuan.common.event;

/**
 * @类:SwipeReportListEvent
 * @描述: 询价单状态变化, 通知询价列表刷新
 */
public class SwipeReportListEvent {
}
