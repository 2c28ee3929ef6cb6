/*
 * Holds one attribute group of a filter dialog: an id and title, a showAll flag, and the values
 * the group offers. Every field has a setter, so groups are built by hand and can change after
 * creation. Each value keeps its own selected flag in SubParamFilterAdapterBean.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 属性筛选对话框的一组 */
public class ParamFilterAdapterBean {
    private String id;
    private String title;
    private boolean showAll;
    private List<SubParamFilterAdapterBean> subParamFilterAdapterBeans;


    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isShowAll() { return showAll; }
    public void setShowAll(boolean showAll) { this.showAll = showAll; }
    public List<SubParamFilterAdapterBean> getSubParamFilterAdapterBeans() { return subParamFilterAdapterBeans; }
    public void setSubParamFilterAdapterBeans(List<SubParamFilterAdapterBean> subParamFilterAdapterBeans) { this.subParamFilterAdapterBeans = subParamFilterAdapterBeans; }
}
