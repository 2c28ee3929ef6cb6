/*
 * One goods entry for an order: part number, quantity, quality source, source id and remark, with
 * setters for every field except source_id.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 下单商品信息 (goods_info 的一项) */
public class GoodsInfoBean {
    private String part_sn;
    private String goods_num;
    private String quality_source;
    private String source_id;
    private String remark;

    public GoodsInfoBean() { }
    /**
     * Copies field by field from a PartsInfoBean, where part_num becomes goods_num; only this
     * constructor sets source_id, and the no-arg one leaves all fields null.
     */
    public GoodsInfoBean(PartsInfoBean p) { part_sn = p.getPart_sn(); goods_num = p.getPart_num(); quality_source = p.getQuality_source(); source_id = p.getSource_id(); remark = p.getRemark(); }

    public void setPart_sn(String part_sn) { this.part_sn = part_sn; }
    public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
    public void setQuality_source(String quality_source) { this.quality_source = quality_source; }
    public void setRemark(String remark) { this.remark = remark; }
}
