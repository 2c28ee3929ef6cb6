/*
 * Maps the filter-condition response: result holds one ClassBean, which lists brands as id and
 * name pairs and types as a specification, a display name and a list of subclass strings. Members
 * are read through getters only.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** 商品筛选条件 (goods/goodstypeclass) */
public class FilterResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * The JSON key class cannot be a Java field name because class is a reserved word, so
         * SerializedName maps it onto classX.
         */
        @SerializedName("class") private ClassBean classX;

        public ClassBean getClassX() { return classX; }

        public static class ClassBean {
            private List<BrandBean> brand;
            private List<TypeBean> type;

            public List<BrandBean> getBrand() { return brand; }
            public List<TypeBean> getType() { return type; }

            public static class BrandBean {
                private String brand_id;
                private String brand_name;

                public String getBrand_id() { return brand_id; }
                public String getBrand_name() { return brand_name; }
            }

            public static class TypeBean {
                private String specification;
                private String specification_name;
                /**
                 * Plain strings, not objects, one per option under this type.
                 */
                private List<String> subclass;

                public String getSpecification() { return specification; }
                public String getSpecification_name() { return specification_name; }
                public List<String> getSubclass() { return subclass; }
            }
        }
    }
}
