/*
 * Gson-mapped series group of one manufacturer under a brand, with the brand's id and names and
 * the series names offered; every field is read-only through a getter.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.util.List;

/**
 * searchOemAndSeries.do 的一组车系：厂商和它的车系名
 */
public class OemAndSeriesBean {
    private String id;
    private String brand_id;
    private String brand_name;
    private String factory_name;
    private String c_oem_name_show;
    /**
     * Series are plain strings; null if the reply omits the key.
     */
    private List<String> series_list;

    public String getId() {
        return id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getFactory_name() {
        return factory_name;
    }

    public String getC_oem_name_show() {
        return c_oem_name_show;
    }

    public List<String> getSeries_list() {
        return series_list;
    }
}
