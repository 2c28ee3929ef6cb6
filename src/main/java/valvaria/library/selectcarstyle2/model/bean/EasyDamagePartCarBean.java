/*
 * Serializable record of a chosen car for the easy-damage-parts flow, holding its level_id,
 * factory, brand, series, model year and sales name so it can travel whole in an Intent or Bundle
 * extra.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.io.Serializable;

/**
 * 选车结果（易损件）：车型 level_id、厂商、品牌、车系、年款、销售名
 */
public class EasyDamagePartCarBean implements Serializable {
    /**
     * level_id and factory_name keep their JSON-style names, unlike the camel-case fields below.
     */
    private String level_id;
    private String factory_name;
    /**
     * Write-only in this class: it has a setter but no getter.
     */
    private String brandName;
    private String seriesName;
    private String yearStyle;
    private String sales_name;

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getFactory_name() {
        return factory_name;
    }

    public void setFactory_name(String factory_name) {
        this.factory_name = factory_name;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getYearStyle() {
        return yearStyle;
    }

    public void setYearStyle(String yearStyle) {
        this.yearStyle = yearStyle;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }
}
