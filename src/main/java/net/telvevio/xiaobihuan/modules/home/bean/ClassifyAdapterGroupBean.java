/*
 * Mutable group row with title, image string, expanded flag and child list, read and changed by
 * whoever builds the list.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

/** 分类列表的分组 */
public class ClassifyAdapterGroupBean {
    private String id;
    private String title;
    private String img;
    /**
     * Starts false, and childBeanList starts null until setChildBeanList, so readers must handle a
     * null list.
     */
    private boolean expanded;
    private List<ClassifyAdapterChildBean> childBeanList;

    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg() { return img; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public List<ClassifyAdapterChildBean> getChildBeanList() { return childBeanList; }
    public void setChildBeanList(List<ClassifyAdapterChildBean> childBeanList) { this.childBeanList = childBeanList; }
}
