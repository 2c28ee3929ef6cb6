/*
 * Holds one category row from the goods list reply. Code and name can be rewritten, but the image
 * and if_recommend can only be read. check records a selection that is set from outside.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 易损件分类 (type_list 的一项) */
public class TypeListBean {
    private String type_code;
    private String type_name;
    private String type_image;
    /**
     * A String flag, not a boolean.
     */
    private String if_recommend;
    private boolean check;

    public String getType_code() { return type_code; }
    public void setType_code(String type_code) { this.type_code = type_code; }
    public String getType_name() { return type_name; }
    public void setType_name(String type_name) { this.type_name = type_name; }
    public String getType_image() { return type_image; }
    public String getIf_recommend() { return if_recommend; }
    public void setCheck(boolean check) { this.check = check; }
}
