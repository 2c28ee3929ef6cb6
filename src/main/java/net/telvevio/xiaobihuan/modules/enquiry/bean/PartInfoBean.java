/*
 * Write-only pair of goods id and quantity; goods_id is a boxed Integer that stays null until set,
 * while goods_num is a primitive that starts at 0.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 直接下单的商品 (goods_id, goods_num) */
public class PartInfoBean {
    private Integer goods_id;
    private int goods_num;

    public void setGoods_id(Integer goods_id) { this.goods_id = goods_id; }
    public void setGoods_num(int goods_num) { this.goods_num = goods_num; }
}
