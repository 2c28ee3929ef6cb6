/*
 * Response to a VIN model lookup, holding a code, a message and a list of matching models, each
 * with level id, brand, series, style year and sales name.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.util.List;

/** VIN 查车型 (getPowerCarModelByVin.do) */
public class CarFrameFromUdataResponseBean {
    /**
     * The code here is a String, unlike the int code of the other responses, so compare it with
     * equals.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String level_id;
        private String brand_name;
        private String series_name;
        private String style_year;
        private String sales_name;

        public String getLevel_id() { return level_id; }
        public String getBrand_name() { return brand_name; }
        public String getSeries_name() { return series_name; }
        public String getStyle_year() { return style_year; }
        public String getSales_name() { return sales_name; }
    }
}
