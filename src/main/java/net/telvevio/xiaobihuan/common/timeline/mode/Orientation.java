package net.telvevio.xiaobihuan.common.timeline.mode;

/**
 * @类:Orientation
 * @描述: 时间轴方向
 */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
