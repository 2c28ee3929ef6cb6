/*
 * Carries a set of list-query parameters (access token, three numbered classify and classifyname
 * pairs, a price range, storage state, vehicle and part filters, keywords, two filter JSON
 * strings, mileage, brand, paging and level id), storing each as given with no checks, where most
 * are Strings and page, pagesize and type_code are ints that read 0 until set.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class RequestWearListBen {
    /**
     * access_token
     */
    private String access_token;
    /**
     * classify1 to classify3 and classifyname1 to classifyname3 form three numbered pairs, each
     * field set on its own; nothing here keeps the two members of a pair in step.
     */
    private String classify1;
    private String classify2;
    private String classify3;
    /**
     * Both bounds are Strings that are never parsed or compared, so a minimum above the maximum is
     * stored unchanged.
     */
    private String min_price;
    private String max_price;
    private String storage_state;
    private String classifyname1;
    private String classifyname2;
    private String classifyname3;
    private String model_brand;//车型名称
    private String series_name;//车系名称
    private String stock_type;//配件类型
    /**
     * keywords
     */
    private String keywords;
    /**
     * filter_json
     */
    private String filter_json;
    /**
     * filter_json1
     */
    private String filter_json1;
    /**
     * mileage
     */
    private String mileage;
    /**
     * brand_name
     */
    private String brand_name;
    /**
     * nopage
     */
    private String nopage;
    /**
     * page
     */
    private int page;
    /**
     * pagesize
     */
    private int pagesize;
    /**
     * type_code
     */
    private int type_code;
    /**
     * level_id
     */
    private String level_id;

    public String getClassify1() {
        return classify1;
    }

    public void setClassify1(String classify1) {
        this.classify1 = classify1;
    }

    public String getClassify2() {
        return classify2;
    }

    public void setClassify2(String classify2) {
        this.classify2 = classify2;
    }

    public String getClassify3() {
        return classify3;
    }

    public void setClassify3(String classify3) {
        this.classify3 = classify3;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getStorage_state() {
        return storage_state;
    }

    public void setStorage_state(String storage_state) {
        this.storage_state = storage_state;
    }

    public String getClassifyname1() {
        return classifyname1;
    }

    public void setClassifyname1(String classifyname1) {
        this.classifyname1 = classifyname1;
    }

    public String getClassifyname2() {
        return classifyname2;
    }

    public void setClassifyname2(String classifyname2) {
        this.classifyname2 = classifyname2;
    }

    public String getClassifyname3() {
        return classifyname3;
    }

    public void setClassifyname3(String classifyname3) {
        this.classifyname3 = classifyname3;
    }

    public String getModel_brand() {
        return model_brand;
    }

    public void setModel_brand(String model_brand) {
        this.model_brand = model_brand;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    /**
     * stock_type is a String here, the same type SelectedTagAdapterBean uses, so a tag's value can
     * be copied over directly.
     */
    public String getStock_type() {
        return stock_type;
    }

    public void setStock_type(String stock_type) {
        this.stock_type = stock_type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * filter_json1 is independent of filter_json; setting one leaves the other untouched.
     */
    public String getFilter_json1() {
        return filter_json1;
    }

    public void setFilter_json1(String filter_json1) {
        this.filter_json1 = filter_json1;
    }

    /**
     * A second accessor pair for access_token; it shares the field with getAccess_token and
     * setAccess_token, so whichever setter runs last decides the value.
     */
    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    /**
     * page reads 0 until setPage is called, and any int is accepted, including negative values.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * pagesize likewise reads 0 until set and accepts any int.
     */
    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    /**
     * level_id is a String here and in SelectedTagAdapterBean, so a tag's value can be passed
     * across as is.
     */
    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    /**
     * type_code is an int here but a String in SelectedTagAdapterBean, so moving a tag's type_code
     * into this request needs a parse, which throws on non-numeric text.
     */
    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getFilter_json() {
        return filter_json;
    }

    public void setFilter_json(String filter_json) {
        this.filter_json = filter_json;
    }

    /**
     * nopage is a String, stored apart from the int page and pagesize fields.
     */
    public String getNopage() {
        return nopage;
    }

    public void setNopage(String nopage) {
        this.nopage = nopage;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }


}
