/*
 * Mutable id and title pair for a child row; the one-argument constructor sets only the title,
 * leaving id null until setId.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

/** 分类列表的子项 */
public class ClassifyAdapterChildBean {
    private String id;
    private String title;

    public ClassifyAdapterChildBean() { }
    public ClassifyAdapterChildBean(String title) { this.title = title; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
