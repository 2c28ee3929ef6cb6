/*
 * A city as a string id and name, read through getters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 城市 */
public class CityEntity {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
