/*
 * Outer holder for the Gson type of a car model list reply; only the nested CarModelListBean has
 * fields.
 */
package valvaria.library.selectcarstyle2.model.bean;

/**
 * 车型列表的回复中的车型
 */
public class CarThirdBean {

    public static class CarModelListBean {
        private String style_year;
        private String uqiCheCodeNameNew;
        private String uqi_checode;

        public String getStyle_year() {
            return style_year;
        }

        /**
         * The name CarMoudleAdapter shows for each row.
         */
        public String getUqiCheCodeNameNew() {
            return uqiCheCodeNameNew;
        }

        public String getUqi_checode() {
            return uqi_checode;
        }
    }
}
