/*
 * Holds one enquiry record as a flat set of string, int and list fields, plus a nested
 * StaffInfoBean kept in staff_info. Every accessor only reads or writes its field, with no checks
 * or conversion. Times, ids and flags therefore stay exactly the strings they were given, and
 * callers must parse them. Both the outer class and the nested class implement Serializable, so an
 * enquiry and its staff_info can be written together by Java serialization. When no setter has
 * run, int counters read 0 and object fields read null.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from this class's structure. Changing
 * any field makes instances serialized earlier fail with InvalidClassException. Accessor names put
 * the field name unchanged after get or set, so JavaBeans introspection reports property names
 * identical to the fields; for example, getVin_code gives vin_code.
 */
public class EnquiryInfoBean implements Serializable{

    private String id;
    private String enquiry_sn;
    private String member_id;
    private String staff_id;
    private String vin_code;
    private String license_plate;
    private String model_info;
    private String brand_id;
    private String tid;
    private String brand_name;
    private String store_ids;
    private String publish_store_ids;
    /**
     * quote_time, arrival_time, expire_time, ctime and utime are kept as strings with no parsing
     * here. Their format is whatever the setter received, so ordering or comparing them as times
     * needs parsing by the caller.
     */
    private String quote_time;
    private String arrival_time;
    private String type;
    private String is_read;
    private String state;
    private String platform_id;
    private String expire_time;
    private String come_from;
    private String enquiry_method;
    private String enquiry_img;
    private String enquiry_file;
    private String remark;
    private String quick_report;
    private String ctime;
    private String utime;
    private String enquiry_img_str;
    private String enquiry_file_str;
    /**
     * This type must stay Serializable, because Java serialization of the enclosing bean follows
     * this reference. A non-serializable object here would throw NotSerializableException whenever
     * the field is non-null.
     */
    private StaffInfoBean staff_info;
    /**
     * These five counters are primitives, so an unset count reads as 0 rather than null. Code
     * reading them cannot tell a count that was never set from a real zero.
     */
    private int enquiry_store_cnt;
    private int enquiry_part_cnt;
    private int quote_part_cnt;
    private int quote_store_cnt;
    private int diff_part_cnt;
    /**
     * As an int, this starts at 0 when never set, and under the values listed beside it that is
     * the state where no new order is allowed.
     */
    private int is_order;//	是否已下单 1可以再下单 2已下 0 不给再下单
    private String status_path;
    private String modepath;
    private String ifinvoice;
    private String appcon;
    /**
     * Because the list is declared as List<?>, the compiler does not know the element type.
     * Readers must cast each element, and only null can be added through this reference. List
     * itself is not Serializable, so serialization succeeds only if the runtime list and all its
     * elements are serializable.
     */
    private List<?> enquiry_file_arr;

    public String getIfinvoice() {
        return ifinvoice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnquiry_sn() {
        return enquiry_sn;
    }

    public void setEnquiry_sn(String enquiry_sn) {
        this.enquiry_sn = enquiry_sn;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public String getPublish_store_ids() {
        return publish_store_ids;
    }

    public void setPublish_store_ids(String publish_store_ids) {
        this.publish_store_ids = publish_store_ids;
    }

    public String getQuote_time() {
        return quote_time;
    }

    public void setQuote_time(String quote_time) {
        this.quote_time = quote_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getEnquiry_method() {
        return enquiry_method;
    }

    public void setEnquiry_method(String enquiry_method) {
        this.enquiry_method = enquiry_method;
    }

    public String getEnquiry_img() {
        return enquiry_img;
    }

    public void setEnquiry_img(String enquiry_img) {
        this.enquiry_img = enquiry_img;
    }

    public String getEnquiry_file() {
        return enquiry_file;
    }

    public void setEnquiry_file(String enquiry_file) {
        this.enquiry_file = enquiry_file;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuick_report() {
        return quick_report;
    }

    public void setQuick_report(String quick_report) {
        this.quick_report = quick_report;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getEnquiry_img_str() {
        return enquiry_img_str;
    }

    public void setEnquiry_img_str(String enquiry_img_str) {
        this.enquiry_img_str = enquiry_img_str;
    }

    public String getEnquiry_file_str() {
        return enquiry_file_str;
    }

    public void setEnquiry_file_str(String enquiry_file_str) {
        this.enquiry_file_str = enquiry_file_str;
    }

    /**
     * Returns the same StaffInfoBean object that was stored, not a copy, so changes made through
     * it show up in this enquiry.
     */
    public StaffInfoBean getStaff_info() {
        return staff_info;
    }

    /**
     * Keeps the given reference as is; passing null clears the staff details, and later changes to
     * the passed object are visible here.
     */
    public void setStaff_info(StaffInfoBean staff_info) {
        this.staff_info = staff_info;
    }

    /**
     * Returns the primitive field directly, so the result is 0 if the setter was never called.
     */
    public int getEnquiry_store_cnt() {
        return enquiry_store_cnt;
    }

    public void setEnquiry_store_cnt(int enquiry_store_cnt) {
        this.enquiry_store_cnt = enquiry_store_cnt;
    }

    public int getEnquiry_part_cnt() {
        return enquiry_part_cnt;
    }

    public void setEnquiry_part_cnt(int enquiry_part_cnt) {
        this.enquiry_part_cnt = enquiry_part_cnt;
    }

    public int getQuote_part_cnt() {
        return quote_part_cnt;
    }

    public void setQuote_part_cnt(int quote_part_cnt) {
        this.quote_part_cnt = quote_part_cnt;
    }

    public int getQuote_store_cnt() {
        return quote_store_cnt;
    }

    public void setQuote_store_cnt(int quote_store_cnt) {
        this.quote_store_cnt = quote_store_cnt;
    }

    public int getDiff_part_cnt() {
        return diff_part_cnt;
    }

    public void setDiff_part_cnt(int diff_part_cnt) {
        this.diff_part_cnt = diff_part_cnt;
    }

    /**
     * Returns 0 for a bean whose value was never set, as well as for one explicitly set to 0.
     */
    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }

    public String getStatus_path() {
        return status_path;
    }

    public void setStatus_path(String status_path) {
        this.status_path = status_path;
    }

    public String getModepath() {
        return modepath;
    }

    public void setModepath(String modepath) {
        this.modepath = modepath;
    }

    public String getAppcon() {
        return appcon;
    }

    public void setAppcon(String appcon) {
        this.appcon = appcon;
    }

    /**
     * Returns the stored list itself, so a caller that changes it, for example after a raw cast,
     * changes this bean's state.
     */
    public List<?> getEnquiry_file_arr() {
        return enquiry_file_arr;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are seen
     * through this bean.
     */
    public void setEnquiry_file_arr(List<?> enquiry_file_arr) {
        this.enquiry_file_arr = enquiry_file_arr;
    }

    /**
     * As a static nested class it can be created without an EnquiryInfoBean instance, and
     * serializing it does not pull in any outer object. All of its fields are strings that start
     * as null, and its accessors neither copy nor check values.
     */
    public static class StaffInfoBean implements Serializable{

        private String id;
        private String member_id;
        private String account;
        private String staff_name;
        private String staff_mobile;
        /**
         * Stored and returned unchanged as a String. Because the class is Serializable and the
         * field is not transient, this value is written out with the other fields whenever an
         * instance is serialized.
         */
        private String staff_passwd;
        private String staff_login_num;
        private String staff_avatar;
        private String ctime;
        private String type;
        private String platform_id;
        private String state;
        private String utime;
        private String login_client_type;
        private String umeng_device_tokens;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getStaff_mobile() {
            return staff_mobile;
        }

        public void setStaff_mobile(String staff_mobile) {
            this.staff_mobile = staff_mobile;
        }

        public String getStaff_passwd() {
            return staff_passwd;
        }

        public void setStaff_passwd(String staff_passwd) {
            this.staff_passwd = staff_passwd;
        }

        public String getStaff_login_num() {
            return staff_login_num;
        }

        public void setStaff_login_num(String staff_login_num) {
            this.staff_login_num = staff_login_num;
        }

        public String getStaff_avatar() {
            return staff_avatar;
        }

        public void setStaff_avatar(String staff_avatar) {
            this.staff_avatar = staff_avatar;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public String getLogin_client_type() {
            return login_client_type;
        }

        public void setLogin_client_type(String login_client_type) {
            this.login_client_type = login_client_type;
        }

        public String getUmeng_device_tokens() {
            return umeng_device_tokens;
        }

        public void setUmeng_device_tokens(String umeng_device_tokens) {
            this.umeng_device_tokens = umeng_device_tokens;
        }
    }
}
