/*
 * Mutable name and value pair for one filter option, both plain strings.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

/** 车型筛选条件 (名称与取值) */
public class FilterTypeBean {
    private String name;
    private String val;

    public String getName() { return name; }
    public String getVal() { return val; }
    public void setName(String name) { this.name = name; }
    public void setVal(String val) { this.val = val; }
}
