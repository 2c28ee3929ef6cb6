/*
 * Single series entry in a group of the series list, holding only its name.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.bean;

/**
 * 车系列表的子项
 */
public class SeriesBean {
    private String seriesName;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
