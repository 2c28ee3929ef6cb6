/*
 * Carries a summary of one enquiry: identifiers, vehicle details, supplier id lists, time limits,
 * status codes, counters and a list of requested parts held in PartsListBean. Every field, codes
 * and counts included, is a String and passes through its getter and setter untouched.
 * Interpreting type, state, modepath or status_path is therefore left to callers. Each part in
 * parts_list carries its own list of image strings. Getters return the stored references, so
 * changes made through a returned list land in this bean.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class EnquiryMiniBean {
    /**
     * id : 自增id
     * enquiry_sn : 询价编号
     * member_id : 买家id
     * vin_code : VIN码
     * license_plate : 车牌号
     * model_info : 车型信息
     * brand_id : 品牌id
     * brand_name : 品牌名称
     * store_ids : 推送供货商ids
     * publish_store_ids : 发布供货商ids
     * quote_time : 应报时间(报价倒计时)
     * arrival_time : 应到时间
     * type : 询价类型：0询价单、1订单、2大厅、3补单
     * is_read : 是否已读
     * state : 状态
     * platform_id : 端口id
     * expire_time : 询价过期时间
     * remark : 备注
     * ctime : 发布时间
     * utime : 修改时间
     * enquiry_store_cnt : 派发总供货商n家 点数用
     * quote_store_cnt : 已报价供货商n家 点数用
     * cnt : 订单配件总件数 有订单是 点数用
     * modepath : 不足单：1未合单2已合单3已退单
     * status_path : （0）询价中 （8）报价中 （1）供货商待付款 （2）已申请发货 （3）待发货 （4）已发货
     */
    private String id;
    /**
     * enquiry_sn also appears on each part, but nothing here checks that a part's number matches
     * its parent's.
     */
    private String enquiry_sn;
    private String member_id;
    /**
     * VIN and plate are stored exactly as given, with no trimming, case change or format check.
     */
    private String vin_code;
    private String license_plate;
    private String model_info;
    private String brand_id;
    private String brand_name;
    /**
     * Both supplier lists are single strings, not collections; this class does no splitting, so
     * any splitting into separate ids happens in the caller.
     */
    private String store_ids;
    private String publish_store_ids;
    /**
     * quote_time, arrival_time and expire_time are three separate strings; nothing here orders
     * them or checks that a deadline lies ahead.
     */
    private String quote_time;
    private String arrival_time;
    /**
     * Type codes are the texts "0" to "3"; compare them with equals, since == on strings compares
     * references, not content.
     */
    private String type;
    /**
     * Read state is text, not a boolean, so a check must compare against the exact string stored.
     */
    private String is_read;
    private String state;
    private String platform_id;
    private String expire_time;
    private String remark;
    private String ctime;
    private String utime;
    /**
     * The three counters are strings, so a caller must parse each before showing a ratio or adding
     * them. For example, quote_store_cnt "3" and enquiry_store_cnt "5" must become 3 and 5 first,
     * and Integer.parseInt(null) throws NumberFormatException when a count is missing.
     */
    private String enquiry_store_cnt;
    private String quote_store_cnt;
    private String cnt;
    /**
     * Codes run from "1" to "3"; null or any other value matches none of them.
     */
    private String modepath;
    /**
     * Declared among the documented fields but not listed in the notes above. It is null until
     * set, and the setter keeps the caller's list, not a copy.
     */
    private List<PartsListBean> parts_list;
    /**
     * The documented codes are not in step order: "8" sits between "0" and "1". Sorting these
     * strings, or their numeric values, therefore does not follow the workflow order.
     */
    private String status_path;
    /**
     * appcon has no note above; it is stored and returned unchanged.
     */
    private String appcon;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getEnquiry_store_cnt() {
        return enquiry_store_cnt;
    }

    public void setEnquiry_store_cnt(String enquiry_store_cnt) {
        this.enquiry_store_cnt = enquiry_store_cnt;
    }

    public String getQuote_store_cnt() {
        return quote_store_cnt;
    }

    public void setQuote_store_cnt(String quote_store_cnt) {
        this.quote_store_cnt = quote_store_cnt;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    /**
     * Returns the stored list itself, so items a caller adds or removes appear in this bean.
     */
    public List<PartsListBean> getParts_list() {
        return parts_list;
    }

    public void setParts_list(List<PartsListBean> parts_list) {
        this.parts_list = parts_list;
    }

    /**
     * Static nested class, so each part can be created without an enclosing bean instance; one
     * instance stands for one requested part.
     */
    public static class PartsListBean {
        /**
         * id : 配件id
         * enquiry_sn : 询价单号
         * part_id : 配件id
         * part_name : 配件名称
         * part_order : 配件的个性名称
         * part_price : 配件价格
         * part_num : 配件数量
         * part_sn : 配件系列号
         * part_img : 配件图片
         * quality_source : 配件质量来源（正厂、原厂、品牌）
         * stocking_time : 备货时间
         * goods_id : 商品id
         * goods_factory_oe : factoryoe
         * remark : 备注
         * platform_id : 端口id
         * state : 状态
         * ctime : 创建时间
         * utime : 修改时间
         */

        private String id;
        private String enquiry_sn;
        private String part_id;
        private String part_name;
        private String part_order;
        /**
         * Price and quantity are both strings, so a line total needs both parsed first; for
         * example, part_price "12.5" and part_num "4" give 50.0 only after conversion.
         */
        private String part_price;
        private String part_num;
        private String part_sn;
        private String part_img;
        /**
         * The three documented quality sources are free text here; no set of allowed values is
         * enforced.
         */
        private String quality_source;
        private String stocking_time;
        private String goods_id;
        private String goods_factory_oe;
        private String remark;
        /**
         * The part's platform_id and state are its own and are not synced with the parent's fields
         * of the same names.
         */
        private String platform_id;
        private String state;
        private String ctime;
        private String utime;
        /**
         * Extra images sit in img_list beside the single part_img string; the class keeps them
         * apart and does not add part_img to the list.
         */
        private List<String> img_list;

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

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public String getPart_order() {
            return part_order;
        }

        public void setPart_order(String part_order) {
            this.part_order = part_order;
        }

        public String getPart_price() {
            return part_price;
        }

        public void setPart_price(String part_price) {
            this.part_price = part_price;
        }

        public String getPart_num() {
            return part_num;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }

        public String getPart_sn() {
            return part_sn;
        }

        public void setPart_sn(String part_sn) {
            this.part_sn = part_sn;
        }

        public String getPart_img() {
            return part_img;
        }

        public void setPart_img(String part_img) {
            this.part_img = part_img;
        }

        public String getQuality_source() {
            return quality_source;
        }

        public void setQuality_source(String quality_source) {
            this.quality_source = quality_source;
        }

        public String getStocking_time() {
            return stocking_time;
        }

        public void setStocking_time(String stocking_time) {
            this.stocking_time = stocking_time;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_factory_oe() {
            return goods_factory_oe;
        }

        public void setGoods_factory_oe(String goods_factory_oe) {
            this.goods_factory_oe = goods_factory_oe;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        /**
         * Returns the stored list, which is null until setImg_list is called.
         */
        public List<String> getImg_list() {
            return img_list;
        }

        /**
         * Keeps the given reference, so later edits to the caller's list show up here.
         */
        public void setImg_list(List<String> img_list) {
            this.img_list = img_list;
        }
    }
}
