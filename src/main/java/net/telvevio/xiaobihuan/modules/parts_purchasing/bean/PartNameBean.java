/*
 * Read-only part name entry with timer_id, timer_name and an alias, all strings.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

/** 配件标准名称 */
public class PartNameBean {
    private String timer_id;
    private String timer_name;
    private String alias;

    public String getTimer_id() { return timer_id; }
    public String getTimer_name() { return timer_name; }
    public String getAlias() { return alias; }
}
