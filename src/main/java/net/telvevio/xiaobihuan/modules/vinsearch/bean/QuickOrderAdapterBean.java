/*
 * One row of the quick-order list: goods name, price, model name and goods id, with a changeable
 * quantity and checked flag. It is Serializable, so it can be put in a Bundle.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.io.Serializable;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;

/** 快速下单列表的一行; num 为下单数量 */
public class QuickOrderAdapterBean implements Serializable {
    private String goods_id;
    private String goodName;
    private String goodPrice;
    private String model_name;
    private int num;
    private boolean checked;

    public QuickOrderAdapterBean(boolean checked, String goodName, String goodPrice, int num) { this.checked = checked; this.goodName = goodName; this.goodPrice = goodPrice; this.num = num; }
    /**
     * Builds a row from a search result: unchecked, quantity 1, with goods id and model name
     * copied. The four-argument constructor leaves both of those null.
     */
    public QuickOrderAdapterBean(GoodSearchListBean.ResultBean.GoodsListBean goods) { this(false, goods.getGoods_name(), goods.getGoods_price(), 1); goods_id = goods.getGoods_id(); model_name = goods.getModel_name(); }

    public String getGoods_id() { return goods_id; }
    public String getGoodName() { return goodName; }
    public String getGoodPrice() { return goodPrice; }
    public String getModel_name() { return model_name; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
