/*
 * One result tab: a title fixed at construction and a selected flag that can be changed later.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

/** 结果页签 */
public class ResultTabAdapterBean {
    private String title;
    private boolean selected;

    public ResultTabAdapterBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() { return title; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
