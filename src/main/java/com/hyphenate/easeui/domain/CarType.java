/*
 * Read-only record of one part line in an inquiry. Every field is a String, even num and amount,
 * and the class has getters but no setters and no constructor that takes values.
 */
package com.hyphenate.easeui.domain;

/** 询价消息里的一个配件 */
public class CarType {
    private String part_name;
    private String num;
    private String amount;
    private String goods_from;
    private String hope_time;
    private String remark;

    public String getPart_name() { return part_name; }
    public String getNum() { return num; }
    public String getAmount() { return amount; }
    public String getGoods_from() { return goods_from; }
    public String getHope_time() { return hope_time; }
    public String getRemark() { return remark; }
}
