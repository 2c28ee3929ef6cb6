/*
 * One quote quality option, by key and display name, with a check flag that starts false and is
 * the only field with a setter.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 报价品质 (quote_source_list 的一项) */
public class QualityBean {
    private String source_key;
    private String source_name;
    private boolean check;

    public String getSource_key() { return source_key; }
    public String getSource_name() { return source_name; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
