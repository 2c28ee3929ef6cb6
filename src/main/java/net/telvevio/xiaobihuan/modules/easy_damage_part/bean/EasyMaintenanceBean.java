/*
 * A reply with a code, a message and a data field that is a single String rather than a nested
 * object.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 保养周期应答 (maintenance/cycle/level/id) */
public class EasyMaintenanceBean {
    private String code;
    private String message;
    private String data;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getData() { return data; }
}
