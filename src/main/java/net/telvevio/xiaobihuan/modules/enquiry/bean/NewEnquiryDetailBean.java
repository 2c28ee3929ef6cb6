/*
 * Holds the full detail of one enquiry as a plain, mutable tree of objects. A status code and
 * message wrap a ResultBean, which carries the enquiry's own info, the parts asked for, and quote
 * lists kept under store, name and part-id keys. Every accessor only reads or writes one field, so
 * nothing is computed, validated or copied. A getter hands back the same list object its setter
 * stored. Fields start at Java defaults, so code is 0 and every reference is null until set, and
 * readers must null-check before walking any list.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

/**
 * Top level of the tree. Its three fields are independent, so a non-zero code does not clear
 * result, and a null result says nothing about code.
 */
public class NewEnquiryDetailBean {

    /**
     * As a primitive int it reads 0 when never set, so 0 cannot be told apart from a value that
     * was never assigned.
     */
    private int code;
    private String message;
    /**
     * Stays null until setResult is called. Everything below is reached through this field, so a
     * null here stops any walk into the enquiry detail.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer instance. It only groups lists and one
     * info object, and none of them is derived from another.
     */
    public static class ResultBean {

        /**
         * Null until setEnquiryInfo runs; no list below refers back to it.
         */
        private EnquiryInfoBean enquiryInfo;
        /**
         * One EnquiryPartsListBean per entry, kept in the order it was given, since nothing here
         * sorts it.
         */
        private List<EnquiryPartsListBean> enquiry_parts_list;
        /**
         * Plain string lists with no link to the typed lists below. Nothing keeps
         * quote_parts_name_arr in step with quote_list_by_name, or quote_store_name_arr with
         * quote_list_by_store, so sizes and order may differ.
         */
        private List<String> quote_parts_name_arr;
        private List<String> quote_store_name_arr;
        /**
         * Each entry carries its own parts_list of PartsListBean, the same row type used inside
         * QuoteListByNameBean, so one row shape serves both groupings.
         */
        private List<QuoteListByStoreBean> quote_list_by_store;
        private List<QuoteListByNameBean> quote_list_by_name;
        private List<EnquiryStoreListBean> enquiry_store_list;
        /**
         * Uses QuoteListByNameBean, the same element type as quote_list_by_name, so code that
         * renders one can take the other. The two are still stored and set separately.
         */
        private List<QuoteListByNameBean> quote_list_by_part_id;

        /**
         * Stores the passed list as is, null included; the matching getter sits further down.
         */
        public void setEnquiry_store_list(List<EnquiryStoreListBean> enquiry_store_list) {
            this.enquiry_store_list = enquiry_store_list;
        }

        /**
         * Element types QualityBean and StoreBean are held as given; these lists are not
         * cross-checked with the quote lists above.
         */
        private List<QualityBean> quote_source_list;
        private List<StoreBean> quote_store_list;

        public List<QuoteListByNameBean> getQuote_list_by_part_id() {
            return quote_list_by_part_id;
        }

        /**
         * Keeps the caller's reference, not a copy, so later changes to that list show through
         * getQuote_list_by_part_id.
         */
        public void setQuote_list_by_part_id(List<QuoteListByNameBean> quote_list_by_part_id) {
            this.quote_list_by_part_id = quote_list_by_part_id;
        }

        public List<QualityBean> getQuote_source_list() {
            return quote_source_list;
        }

        public void setQuote_source_list(List<QualityBean> quote_source_list) {
            this.quote_source_list = quote_source_list;
        }

        public List<StoreBean> getQuote_store_list() {
            return quote_store_list;
        }

        public void setQuote_store_list(List<StoreBean> quote_store_list) {
            this.quote_store_list = quote_store_list;
        }

        public EnquiryInfoBean getEnquiryInfo() {
            return enquiryInfo;
        }

        public void setEnquiryInfo(EnquiryInfoBean enquiryInfo) {
            this.enquiryInfo = enquiryInfo;
        }

        /**
         * Returns the live list, so adding or removing rows through it edits this bean's content
         * directly.
         */
        public List<EnquiryPartsListBean> getEnquiry_parts_list() {
            return enquiry_parts_list;
        }

        public void setEnquiry_parts_list(List<EnquiryPartsListBean> enquiry_parts_list) {
            this.enquiry_parts_list = enquiry_parts_list;
        }

        public List<String> getQuote_parts_name_arr() {
            return quote_parts_name_arr;
        }

        public void setQuote_parts_name_arr(List<String> quote_parts_name_arr) {
            this.quote_parts_name_arr = quote_parts_name_arr;
        }

        public List<String> getQuote_store_name_arr() {
            return quote_store_name_arr;
        }

        public void setQuote_store_name_arr(List<String> quote_store_name_arr) {
            this.quote_store_name_arr = quote_store_name_arr;
        }

        public List<QuoteListByStoreBean> getQuote_list_by_store() {
            return quote_list_by_store;
        }

        public void setQuote_list_by_store(List<QuoteListByStoreBean> quote_list_by_store) {
            this.quote_list_by_store = quote_list_by_store;
        }

        public List<QuoteListByNameBean> getQuote_list_by_name() {
            return quote_list_by_name;
        }

        public void setQuote_list_by_name(List<QuoteListByNameBean> quote_list_by_name) {
            this.quote_list_by_name = quote_list_by_name;
        }

        /**
         * Returns null until setEnquiry_store_list has stored a list.
         */
        public List<EnquiryStoreListBean> getEnquiry_store_list() {
            return enquiry_store_list;
        }

        /**
         * One store's block of quotes. It holds the store's identity, its im_store_info, a freight
         * string, a parts count and the quoted rows in parts_list.
         */
        public static class QuoteListByStoreBean {

            /**
             * Kept as text, so any arithmetic needs parsing first, and Double.parseDouble throws
             * NumberFormatException on an empty or non-numeric string.
             */
            private String freight;
            private ImStoreInfoBean im_store_info;
            private String store_id;
            private String store_name;
            /**
             * Set on its own and never derived here, so it can differ from parts_list.size(). For
             * example, a parts_list of 3 rows leaves parts_cnt at 0 until setParts_cnt is called.
             */
            private int parts_cnt;
            private List<PartsListBean> parts_list;

            public String getFreight() {
                return freight;
            }

            public ImStoreInfoBean getIm_store_info() {
                return im_store_info;
            }

            public void setIm_store_info(ImStoreInfoBean im_store_info) {
                this.im_store_info = im_store_info;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public int getParts_cnt() {
                return parts_cnt;
            }

            public void setParts_cnt(int parts_cnt) {
                this.parts_cnt = parts_cnt;
            }

            /**
             * Returns the stored list itself; null when never set.
             */
            public List<PartsListBean> getParts_list() {
                return parts_list;
            }

            public void setParts_list(List<PartsListBean> parts_list) {
                this.parts_list = parts_list;
            }

        }

        /**
         * One asked-for part row. Every value, including ids, prices, ordering and times, is a
         * String, so none is checked or converted here.
         */
        public static class EnquiryPartsListBean {

            private String id;
            private String enquiry_sn;
            private String part_id;
            private String part_name;
            /**
             * Held as text, so sorting rows by it compares characters: "10" sorts before "9"
             * unless the caller parses to a number first.
             */
            private String part_order;
            /**
             * Three price texts that this class never compares or links. part_price, foursprice
             * and part_4sprice can each be null or differ on their own.
             */
            private String part_price;
            private String foursprice;
            private String part_4sprice;
            private String standard_name;
            private String part_num;
            private String part_sn;
            private String part_img;
            private String parts_original;
            /**
             * Also text, so the same lexical ordering as part_order applies if rows are sorted by
             * it.
             */
            private String pic_sequence;
            private String goods_id;
            private String goods_factory_oe;
            private String quality_source;
            private String stocking_time;
            private String remark;
            private String state;
            private String platform_id;
            private String parts_imagepath;
            /**
             * Timestamps kept as raw strings with no format enforced, so any date handling is up
             * to the reader.
             */
            private String ctime;
            private String utime;
            /**
             * part_img, parts_imagepath and part_img_list are set separately, so a single image
             * string and this list may disagree.
             */
            private List<String> part_img_list;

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

            public String getPart_4sprice() {
                return part_4sprice;
            }

            public void setPart_4sprice(String part_4sprice) {
                this.part_4sprice = part_4sprice;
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

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getPic_sequence() {
                return pic_sequence;
            }

            public void setPic_sequence(String pic_sequence) {
                this.pic_sequence = pic_sequence;
            }

            public String getPlatform_id() {
                return platform_id;
            }

            public void setPlatform_id(String platform_id) {
                this.platform_id = platform_id;
            }

            public String getParts_imagepath() {
                return parts_imagepath;
            }

            public void setParts_imagepath(String parts_imagepath) {
                this.parts_imagepath = parts_imagepath;
            }

            public String getFoursprice() {
                return foursprice;
            }

            public void setFoursprice(String foursprice) {
                this.foursprice = foursprice;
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
             * Returns the same list object that was set, not a copy.
             */
            public List<String> getPart_img_list() {
                return part_img_list;
            }

            public void setPart_img_list(List<String> part_img_list) {
                this.part_img_list = part_img_list;
            }
        }
    }
}
