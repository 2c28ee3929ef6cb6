/*
 * A reply carrying only an int code and a message, with no result body.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 切换易损件分类应答 (goods/wearfilter) */
public class SwitchClassfiyResonseBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
