/*
 * Gson-mapped reply of the car model search: a status code and message plus a list of model-year
 * groups, each holding that year's models with a tid and display name. Gson fills the private
 * fields by name, so the snake_case field names must match the JSON keys exactly; every field is
 * read-only through its getter.
 */
package valvaria.library.selectcarstyle.model.bean;

import java.util.List;

/**
 * searchCarModel.do 的回复 {code:"000000", message, data{list}}：按年款分组的车型，每个车型带 tid
 */
public class SearchCarModelResposeBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One model-year group; model_list stays null if the key is absent from the reply.
         */
        public static class ListBean {
            private String c_model_year;
            private List<ModelListBean> model_list;

            public String getC_model_year() {
                return c_model_year;
            }

            public List<ModelListBean> getModel_list() {
                return model_list;
            }

            /**
             * Leaf model entry, read by callers for its tid and displayed name.
             */
            public static class ModelListBean {
                private String tid;
                private String c_timer_model_name;

                public String getTid() {
                    return tid;
                }

                public String getC_timer_model_name() {
                    return c_timer_model_name;
                }
            }
        }
    }
}
