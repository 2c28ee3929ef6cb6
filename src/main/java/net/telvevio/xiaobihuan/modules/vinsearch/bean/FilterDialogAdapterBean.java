/*
 * One group in the filter dialog: an id, a title and its option list, which uses the same bean
 * type SubFilterDialogAdapter displays.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.util.List;

/** 筛选对话框的一组 */
public class FilterDialogAdapterBean {
    private String id;
    private String title;
    private List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<SubFilterDialogAdapterBean> getSubFilterDialogAdapterBeans() { return subFilterDialogAdapterBeans; }
    /**
     * Stores the list itself, not a copy, so later changes to it show through the getter.
     */
    public void setSubFilterDialogAdapterBeans(List<SubFilterDialogAdapterBean> subFilterDialogAdapterBeans) { this.subFilterDialogAdapterBeans = subFilterDialogAdapterBeans; }
}
