/*
 * Holds one category's code, name, image and recommend flag, all read-only. It is Serializable,
 * which lets it be stored in a Bundle or an Intent extra.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;

/** 易损件分类 */
public class ClassfiyBean implements Serializable {
    private String type_code;
    private String type_name;
    private String type_img;
    /**
     * A String, not a boolean, so compare its text.
     */
    private String if_recommend;

    public String getType_code() { return type_code; }
    public String getType_name() { return type_name; }
    public String getType_img() { return type_img; }
    public String getIf_recommend() { return if_recommend; }
}
