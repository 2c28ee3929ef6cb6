/*
 * Plain holder of five text values for one order line, set and read through paired accessors with
 * no checks or conversion.
 */
package net.telvevio.xiaobihuan.common.entity;

public class CountEntity {

    /**
     * order_id : 订单ID
     * part_name : 配件
     * num : 数量
     * amount : 正常单价
     * hope_time : 预计到货时间,例如5天
     */

    private String order_id;
    private String part_name;
    /**
     * Quantity and price are strings, so any arithmetic on them needs parsing, and that parsing
     * happens in the caller, not here.
     */
    private String num;
    private String amount;
    private String hope_time;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHope_time(String hope_time) {
        this.hope_time = hope_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }

    public String getHope_time() {
        return hope_time;
    }
}
