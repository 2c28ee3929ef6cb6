/*
 * One name/value pair, both plain strings with no setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 求购单中的一条车辆信息 (名称和值) */
public class CarClassInfoEntity {
    private String name;
    private String value;

    public String getName() { return name; }
    public String getValue() { return value; }
}
