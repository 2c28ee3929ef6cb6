/*
 * One group of the series list: a manufacturer's group name and its series entries.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系列表的一组：厂商名和它的车系
 */
public class CarSeriesListUIBean {
    private String groupName;
    /**
     * Starts as an empty list, so getSeriesList is non-null until setSeriesList is given null.
     */
    private List<SeriesBean> seriesList = new ArrayList<>();

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<SeriesBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<SeriesBean> seriesList) {
        this.seriesList = seriesList;
    }
}
