/*
 * Holds one stock option's read-only name and a checked flag that can be toggled.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

/** 库存筛选项 */
public class FilterStockListBean {
    private String stock_name;
    private boolean checked;

    public String getStock_name() { return stock_name; }
    public boolean getChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
