/*
 * A write-only pair of store id and remark text: setters fill it, and it has no getters.
 */
package net.telvevio.xiaobihuan.common.bean;

/** 下单时某店铺的订单备注 */
public class OrderRemarkBean {
    private String store_id;
    private String order_remark;

    public void setStore_id(String store_id) { this.store_id = store_id; }
    public void setOrder_remark(String order_remark) { this.order_remark = order_remark; }
}
