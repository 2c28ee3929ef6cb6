/*
 * An id and name pair set once in the constructor and never changed, since the class has no
 * setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 地区选择结果中的一级 (省、市或区): id 和名称 */
public class AreaIds {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }

    public AreaIds(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
