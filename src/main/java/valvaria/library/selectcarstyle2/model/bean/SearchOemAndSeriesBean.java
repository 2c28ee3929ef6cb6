/*
 * Gson-mapped reply of the OEM and series search, holding status code, message and a list of
 * manufacturer series groups.
 */
package valvaria.library.selectcarstyle2.model.bean;

import java.util.List;

/**
 * searchOemAndSeries.do 的回复 {code:"000000", message, data{list}}
 */
public class SearchOemAndSeriesBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no data.list key.
         */
        private List<OemAndSeriesBean> list;

        public List<OemAndSeriesBean> getList() {
            return list;
        }
    }
}
