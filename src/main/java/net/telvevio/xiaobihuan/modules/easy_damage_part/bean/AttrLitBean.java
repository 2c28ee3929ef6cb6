/*
 * Holds one attribute filter group: a code, a display name, the values to choose from, and a
 * separate list of selection flags.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

/** 易损件属性筛选项 (attr_lit 的一项) */
public class AttrLitBean {
    private String key_code;
    private String key_name;
    private List<String> key_value;
    /**
     * Held apart from key_value; this class does not check that the two lists have the same
     * length.
     */
    private List<Boolean> selected;

    public String getKey_code() { return key_code; }
    public void setKey_code(String key_code) { this.key_code = key_code; }
    public String getKey_name() { return key_name; }
    public void setKey_name(String key_name) { this.key_name = key_name; }
    public List<String> getKey_value() { return key_value; }
    public void setKey_value(List<String> key_value) { this.key_value = key_value; }
    public List<Boolean> getSelected() { return selected; }
    public void setSelected(List<Boolean> selected) { this.selected = selected; }
}
