/*
 * Carries only the member's current points, as a string.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 积分记录 (points/getpointslist): 当前积分 */
public class MyCreditGetHisEntity {
    private String member_points;

    public String getMember_points() { return member_points; }
}
