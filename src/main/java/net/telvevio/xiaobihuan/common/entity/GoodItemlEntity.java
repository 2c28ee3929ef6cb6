/*
 * Holds one goods line as seven strings that can be written through Java serialization, and
 * toString prints every one of them.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances stored under the old shape then fail to
 * deserialize.
 */
public class GoodItemlEntity implements Serializable {
    private String part_name;
    private String num;
    private String amount;
    private String hope_time;
    private String goods_from;
    private String remark;
    private String part_oe;

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHope_time() {
        return hope_time;
    }

    public void setHope_time(String hope_time) {
        this.hope_time = hope_time;
    }

    public String getGoods_from() {
        return goods_from;
    }

    public void setGoods_from(String goods_from) {
        this.goods_from = goods_from;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPart_oe() {
        return part_oe;
    }

    public void setPart_oe(String part_oe) {
        this.part_oe = part_oe;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null prints as the text null; for example,
        // part_name null and num "2" give part_name='null', num='2'.
        return "GoodItemlEntity{" +
                "part_name='" + part_name + '\'' +
                ", num='" + num + '\'' +
                ", amount='" + amount + '\'' +
                ", hope_time='" + hope_time + '\'' +
                ", goods_from='" + goods_from + '\'' +
                ", remark='" + remark + '\'' +
                ", part_oe='" + part_oe + '\'' +
                '}';
    }
}
