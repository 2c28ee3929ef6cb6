/*
 * Carries the parameters of a goods list query: token, sort fields, category, specification
 * filters, brand, city, paging, keyword, car, store, an overstock flag and tid. Each field is read
 * and written only through a plain getter and setter with no validation, so unset object fields
 * stay null and the unset int fields city_id and page stay 0.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.util.List;

public class GoodsListRequestBean {


    private String access_token;//用户access_token
    private String orderstype;//排序方式
    private String gc_id;
    /**
     * Specification filters as FilterType pairs. FilterType has the same two fields as
     * FilterRequestBean.TypeId, but it is a separate type, so a list of one cannot be assigned to
     * the other.
     */
    private List<FilterType> type_ids;
    /**
     * brand_ids is a single string, while type_ids is a list.
     */
    private String brand_ids;
    private int city_id;
    private int page;
    /**
     * The page size is a String while page is an int, so callers set them in different forms, for
     * example setPage(1) together with setPagesize("20").
     */
    private String pagesize;
    private String keyword; //搜索关键字

    private String car_id;//车型id
    private String store_id;//供应商id
    /**
     * orderby is a separate field from orderstype, and the class does not link the two.
     */
    private String orderby;

    private String is_overstocked;//是否呆滞商品
    private String tid;


    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOrderstype() {
        return orderstype;
    }

    public void setOrderstype(String orderstype) {
        this.orderstype = orderstype;
    }

    public String getGc_id() {
        return gc_id;
    }

    public void setGc_id(String gc_id) {
        this.gc_id = gc_id;
    }

    public List<FilterType> getType_ids() {
        return type_ids;
    }

    public void setType_ids(List<FilterType> type_ids) {
        this.type_ids = type_ids;
    }

    public String getBrand_ids() {
        return brand_ids;
    }

    public void setBrand_ids(String brand_ids) {
        this.brand_ids = brand_ids;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }



    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getIs_overstocked() {
        return is_overstocked;
    }

    public void setIs_overstocked(String is_overstocked) {
        this.is_overstocked = is_overstocked;
    }

    /**
     * FilterType is static, so instances can be built without an outer bean, as new
     * GoodsListRequestBean.FilterType().
     */
    public static class FilterType {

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

    /**
     * The tid accessors follow the nested class, but they belong to the outer bean like the other
     * fields.
     */
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
