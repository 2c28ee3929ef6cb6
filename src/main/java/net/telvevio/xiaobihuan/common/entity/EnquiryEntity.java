/*
 * Models one enquiry as flat string fields plus a list of attached picture records, each held in
 * the nested PicturesEntity class. Setters store what they are given and getters return it
 * directly. The pictures list passed in is therefore the same list passed out, and edits through
 * either side show in both. No field is parsed, and nothing checks that codes such as status or
 * type hold the documented values.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class EnquiryEntity {


    /**
     * id : 自动增长id
     * member_id : 买家id
     * order_sn : 订单编号
     * bind_order_sn : 补单绑定的订单编号
     * content : 文字描述
     * car_info : 车辆信息
     * car_parts_info : 配件信息
     * vin_code : VIN码
     * status : 供货商回复状态
     * type : 询价地类型 1需求大厅 2订单
     * im_from_username : 询价单用户IM名称
     * im_to_username : 询价单卖家IM名称
     * ctime : 创建时间
     * utime : 询价单更新时间
     * store_id : 报价时供货商id
     * platform_id : 平台id
     * pictures : 图片数组
     */

    private String id;
    private String member_id;
    private String order_sn;
    /**
     * A second order number kept apart from order_sn; the class does not relate the two, so
     * callers decide which one applies.
     */
    private String bind_order_sn;
    private String content;
    private String car_info;
    private String car_parts_info;
    /**
     * The VIN is stored as given, with no length or character check.
     */
    private String vin_code;
    /**
     * Reply status is free text here; this class defines no set of allowed values for it.
     */
    private String status;
    /**
     * The documented codes are the strings "1" and "2"; any other value passes through unchanged.
     */
    private String type;
    private String im_from_username;
    private String im_to_username;
    private String ctime;
    private String utime;
    private String store_id;
    private String platform_id;
    /**
     * Starts as null, and setPictures accepts null or an empty list alike, so readers must handle
     * both.
     */
    private List<PicturesEntity> pictures;

    /**
     * Setters accept null or any string without complaint.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setBind_order_sn(String bind_order_sn) {
        this.bind_order_sn = bind_order_sn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public void setCar_parts_info(String car_parts_info) {
        this.car_parts_info = car_parts_info;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIm_from_username(String im_from_username) {
        this.im_from_username = im_from_username;
    }

    public void setIm_to_username(String im_to_username) {
        this.im_to_username = im_to_username;
    }

    /**
     * Creation and update times are separate strings; setting one never touches the other.
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public void setPictures(List<PicturesEntity> pictures) {
        this.pictures = pictures;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getBind_order_sn() {
        return bind_order_sn;
    }

    public String getContent() {
        return content;
    }

    public String getCar_info() {
        return car_info;
    }

    public String getCar_parts_info() {
        return car_parts_info;
    }

    public String getVin_code() {
        return vin_code;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getIm_from_username() {
        return im_from_username;
    }

    public String getIm_to_username() {
        return im_to_username;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUtime() {
        return utime;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    /**
     * Returns the stored list itself, so adding or removing items changes this enquiry's pictures.
     */
    public List<PicturesEntity> getPictures() {
        return pictures;
    }

    /**
     * Static, so instances can be created without an enclosing EnquiryEntity, which lets each
     * element of pictures exist on its own.
     */
    public static class PicturesEntity {
        /**
         * aclass_id : 图片类型
         * store_id : 上传图片的供货商id
         * apic_id : 自动增长id
         * apic_name : 图片名称
         * apic_cover : 图片名称
         * apic_path : 图片地址
         * apic_tag : 图片备注
         * apic_spec : 图片规格信息
         * apic_size : 图片大小
         * upload_time : 上传时间
         */

        private String aclass_id;
        /**
         * A picture's own store_id is separate from the enquiry's store_id, and nothing checks one
         * against the other.
         */
        private String store_id;
        private String apic_id;
        private String apic_name;
        private String apic_cover;
        private String apic_path;
        private String apic_tag;
        private String apic_spec;
        /**
         * Size and upload time are text as well, so any comparison or sorting by them needs
         * parsing first.
         */
        private String apic_size;
        private String upload_time;

        public void setAclass_id(String aclass_id) {
            this.aclass_id = aclass_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setApic_id(String apic_id) {
            this.apic_id = apic_id;
        }

        public void setApic_name(String apic_name) {
            this.apic_name = apic_name;
        }

        public void setApic_cover(String apic_cover) {
            this.apic_cover = apic_cover;
        }

        /**
         * The path is stored unchanged; no form is enforced.
         */
        public void setApic_path(String apic_path) {
            this.apic_path = apic_path;
        }

        public void setApic_tag(String apic_tag) {
            this.apic_tag = apic_tag;
        }

        public void setApic_spec(String apic_spec) {
            this.apic_spec = apic_spec;
        }

        public void setApic_size(String apic_size) {
            this.apic_size = apic_size;
        }

        public void setUpload_time(String upload_time) {
            this.upload_time = upload_time;
        }

        public String getAclass_id() {
            return aclass_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getApic_id() {
            return apic_id;
        }

        public String getApic_name() {
            return apic_name;
        }

        public String getApic_cover() {
            return apic_cover;
        }

        public String getApic_path() {
            return apic_path;
        }

        public String getApic_tag() {
            return apic_tag;
        }

        public String getApic_spec() {
            return apic_spec;
        }

        public String getApic_size() {
            return apic_size;
        }

        public String getUpload_time() {
            return upload_time;
        }
    }
}
