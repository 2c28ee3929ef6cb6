/*
 * One tile of the navigation page: an id, a display name and a picture reference, all strings with
 * no setters.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 导航页中的一个分类 (或车型、品牌) */
public class NaviEntity {
    private String gc_id;
    private String gc_name;
    private String gc_pic;

    public String getGc_id() { return gc_id; }
    public String getGc_name() { return gc_name; }
    public String getGc_pic() { return gc_pic; }
}
