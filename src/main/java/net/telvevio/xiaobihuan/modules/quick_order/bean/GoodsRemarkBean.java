/*
 * Pairs a goods id with a free-text remark. Both fields start null and are filled only through the
 * two setters.
 */
package net.telvevio.xiaobihuan.modules.quick_order.bean;

/** 商品备注 (goods_id, remark) */
public class GoodsRemarkBean {
    private String goods_id;
    private String remark;

    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public void setRemark(String remark) { this.remark = remark; }
}
