/*
 * Serializable record of a chosen car, so the whole object can go into an Intent or Bundle extra;
 * every field is a String or a boolean and serializes with it.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.io.Serializable;

/**
 * 选定的车：品牌、车系、年款、tid、VIN
 */
public class CarBean implements Serializable {
    private String brandName;
    private String seriesName;
    private String yearStyle;
    private String tid;
    private String vin;
    /**
     * Only writable here: the flag has a setter but no getter, as does seriesName.
     */
    private boolean yearStyleToBrand;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public void setYearStyleToBrand(boolean yearStyleToBrand) {
        this.yearStyleToBrand = yearStyleToBrand;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
