/*
 * Holds the filter choices for a goods query: gc_id, brand_id and store_id as strings, plus a list
 * of specification pairs in type_id. Plain getters and setters store and return the values with no
 * checks, so any field may be null.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class FilterRequestBean {

    private String gc_id;
    /**
     * Keeps the list reference given to setType_id, and is null until that setter is called.
     */
    private List<TypeId> type_id;
    private String brand_id;
    private String store_id;

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public List<TypeId> getType_id() {
        return type_id;
    }

    public void setType_id(List<TypeId> type_id) {
        this.type_id = type_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * One specification entry, made of a specification value and its specification_name, both
     * strings.
     */
    public static class TypeId {
        private String specification;
        private String specification_name;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getSpecification_name() {
            return specification_name;
        }

        public void setSpecification_name(String specification_name) {
            this.specification_name = specification_name;
        }
    }
}
