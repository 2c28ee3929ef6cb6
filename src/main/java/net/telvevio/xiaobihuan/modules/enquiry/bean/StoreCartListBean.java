/*
 * One store's part of the order preview: ids and names, freight figures, taxed and untaxed goods
 * totals, the tax total and the store's goods list. The money totals are strings, not numbers.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

/** 下单预览里一个店铺的商品 */
public class StoreCartListBean {
    private String store_id;
    private String store_name;
    /**
     * An int, while freight_fee right below is a string; the two are separate fields and neither
     * is derived from the other.
     */
    private int freight;
    private String freight_fee;
    private String goods_total_taxes_price;
    private String goods_total_no_taxes_price;
    private String taxes_total;
    private List<GoodsListBean> goods_list;
    /**
     * remark and checked are the only fields with setters, so they are the only ones that can be
     * changed after the object is built.
     */
    private String remark;
    private boolean checked;

    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public int getFreight() { return freight; }
    public String getFreight_fee() { return freight_fee; }
    public String getGoods_total_taxes_price() { return goods_total_taxes_price; }
    public String getGoods_total_no_taxes_price() { return goods_total_no_taxes_price; }
    public String getTaxes_total() { return taxes_total; }
    public List<GoodsListBean> getGoods_list() { return goods_list; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
