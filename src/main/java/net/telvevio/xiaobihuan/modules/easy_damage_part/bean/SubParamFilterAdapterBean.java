/*
 * Holds one value's name and selected flag; both can be set, so values can be created and toggled
 * by hand.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 属性筛选的一个取值 */
public class SubParamFilterAdapterBean {
    private String name;
    private boolean selected;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
