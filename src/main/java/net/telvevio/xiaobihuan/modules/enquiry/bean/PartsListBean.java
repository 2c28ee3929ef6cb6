/*
 * Describes one quoted part row, the element type of parts_list in both QuoteListByNameBean and
 * the by-store quote block. It mixes store identity with the part's own data, its per-source
 * prices in source_price, and image lists with separate count fields. All accessors only read or
 * write fields: nothing is computed, and getters return the stored list objects themselves. A
 * nested type with five String fields is declared here, and it is distinct from the
 * ImStoreInfoBean type that im_store_info uses.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

public class PartsListBean {

    /**
     * Store fields are carried on each row, so a row holds its store even inside a grouping that
     * is not by store.
     */
    private String store_id;
    private String store_name;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int parts_number;
    private ImStoreInfoBean im_store_info;

    private String part_name;
    private String part_num;
    private String part_sn;
    private String quote_sn;
    private String goods_id;
    private String goods_factory_oe;
    /**
     * Stock time and price stay text, so parsing and checking are left to the reader.
     */
    private String stocking_time;
    private String part_4sprice;
    private String remark;
    /**
     * This count is a String while enquiry_parts_img_cnt is an int. Neither is derived from its
     * list, so a part_img_list of 2 entries leaves this field null until it is set.
     */
    private String part_img_list_cnt;
    private String standard_name;
    private String parts_original;
    private String pic_sequence;
    private String ctime;
    /**
     * Defaults to 0 and is not tied to enquiry_parts_img_list.size().
     */
    private int enquiry_parts_img_cnt;
    /**
     * A separate field from remark; setting one leaves the other unchanged.
     */
    private String enquiry_part_remark;
    /**
     * Each SourcePriceBean carries its own checked flag, so the selection state lives in the
     * elements rather than in this row.
     */
    private List<SourcePriceBean> source_price;
    private List<String> part_img_list;
    private List<String> enquiry_parts_img_list;

    public int getParts_number() {
        return parts_number;
    }

    public void setParts_number(int parts_number) {
        this.parts_number = parts_number;
    }

    public ImStoreInfoBean getIm_store_info() {
        return im_store_info;
    }

    public void setIm_store_info(ImStoreInfoBean im_store_info) {
        this.im_store_info = im_store_info;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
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

    public String getQuote_sn() {
        return quote_sn;
    }

    public void setQuote_sn(String quote_sn) {
        this.quote_sn = quote_sn;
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

    public String getStocking_time() {
        return stocking_time;
    }

    public void setStocking_time(String stocking_time) {
        this.stocking_time = stocking_time;
    }

    public String getPart_4sprice() {
        return part_4sprice;
    }

    public void setPart_4sprice(String part_4sprice) {
        this.part_4sprice = part_4sprice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPart_img_list_cnt() {
        return part_img_list_cnt;
    }

    public void setPart_img_list_cnt(String part_img_list_cnt) {
        this.part_img_list_cnt = part_img_list_cnt;
    }

    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    public String getParts_original() {
        return parts_original;
    }

    public void setParts_original(String parts_original) {
        this.parts_original = parts_original;
    }

    public String getPic_sequence() {
        return pic_sequence;
    }

    public void setPic_sequence(String pic_sequence) {
        this.pic_sequence = pic_sequence;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getEnquiry_parts_img_cnt() {
        return enquiry_parts_img_cnt;
    }

    public void setEnquiry_parts_img_cnt(int enquiry_parts_img_cnt) {
        this.enquiry_parts_img_cnt = enquiry_parts_img_cnt;
    }

    public String getEnquiry_part_remark() {
        return enquiry_part_remark;
    }

    public void setEnquiry_part_remark(String enquiry_part_remark) {
        this.enquiry_part_remark = enquiry_part_remark;
    }

    /**
     * Returns the stored list, so toggling checked on an element changes what every holder of this
     * row sees.
     */
    public List<SourcePriceBean> getSource_price() {
        return source_price;
    }

    public void setSource_price(List<SourcePriceBean> source_price) {
        this.source_price = source_price;
    }

    public List<String> getPart_img_list() {
        return part_img_list;
    }

    public void setPart_img_list(List<String> part_img_list) {
        this.part_img_list = part_img_list;
    }

    public List<String> getEnquiry_parts_img_list() {
        return enquiry_parts_img_list;
    }

    public void setEnquiry_parts_img_list(List<String> enquiry_parts_img_list) {
        this.enquiry_parts_img_list = enquiry_parts_img_list;
    }

    /**
     * Static nested type with five String fields and plain accessors. The im_store_info field
     * above is typed ImStoreInfoBean, not this type, so values set here are not reachable through
     * that field.
     */
    public static class ImStoreInfoBeanXX {

        private String im_username;
        private String im_nickname;
        private String im_password;
        private String uqi_store_avatar;
        private String im_uuid;

        public String getIm_username() {
            return im_username;
        }

        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }

        public String getIm_nickname() {
            return im_nickname;
        }

        public void setIm_nickname(String im_nickname) {
            this.im_nickname = im_nickname;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }

        public String getUqi_store_avatar() {
            return uqi_store_avatar;
        }

        public void setUqi_store_avatar(String uqi_store_avatar) {
            this.uqi_store_avatar = uqi_store_avatar;
        }

        /**
         * Returned as stored; nothing in this class generates or checks it.
         */
        public String getIm_uuid() {
            return im_uuid;
        }

        public void setIm_uuid(String im_uuid) {
            this.im_uuid = im_uuid;
        }
    }
}
