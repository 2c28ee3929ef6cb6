/*
 * A reply holding a code and a message; code is a String here, unlike the int codes of the list
 * replies.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 车型适配纠错应答 (carmodel/adapt/correct) */
public class CarmodelAdaptCorrectBean {
    private String code;
    private String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
}
