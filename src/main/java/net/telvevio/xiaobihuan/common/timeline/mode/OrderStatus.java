package net.telvevio.xiaobihuan.common.timeline.mode;

/**
 * @类:OrderStatus
 * @描述: 时间轴节点状态: 已完成、进行中、未开始
 */
public enum OrderStatus {
    COMPLETED, ACTIVE, INACTIVE
}
