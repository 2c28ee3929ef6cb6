/*
 * Models one refund order: header fields, its log, goods lines, a process bar, uploaded pictures
 * and return logistics. Amounts, counts, states and times are all strings, so callers must parse
 * them. LogisticsBean and its UploadImageBean list are both Serializable, so the logistics part
 * can be passed on by itself; the outer class and the other nested types are not Serializable. The
 * only setters are on LogisticsBean, for the way and carrier names and their ids.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

/** 退货单 (refund/detail、退货列表) */
public class ReturnGoodEnity {
    private String refund_order_sn;
    private String refund_ctime;
    private String refund_state;
    private String refund_state_msg;
    private String refund_type;
    /**
     * refund_apply_amount and refund_amount are kept as two values; nothing here derives one from
     * the other.
     */
    private String refund_apply_amount;
    private String refund_amount;
    /**
     * Uses the same LogsBean type as the order log in OrdersEntity.
     */
    private List<LogsBean> refund_order_log;
    private String now_logmsg;
    private String reason_info;
    private String order_sn;
    /**
     * operate is kept as a raw string; its values are not checked here.
     */
    private String operate;
    private String store_id;
    private String store_name;
    private String member_name;
    private String member_mobile;
    private String goods_status;
    private String goods_total_num;
    /**
     * pics_list holds plain strings, while the logistics part keeps its pictures as
     * UploadImageBean pairs in pics_list2.
     */
    private List<String> pics_list;
    private List<GoodsListBean> goods_list;
    private List<ProcessBean> process_bar;
    private LogisticsBean logistics;

    public String getRefund_order_sn() { return refund_order_sn; }
    public String getRefund_ctime() { return refund_ctime; }
    public String getRefund_state() { return refund_state; }
    public String getRefund_state_msg() { return refund_state_msg; }
    public String getRefund_type() { return refund_type; }
    public String getRefund_apply_amount() { return refund_apply_amount; }
    public String getRefund_amount() { return refund_amount; }
    public List<LogsBean> getRefund_order_log() { return refund_order_log; }
    public String getNow_logmsg() { return now_logmsg; }
    public String getReason_info() { return reason_info; }
    public String getOrder_sn() { return order_sn; }
    public String getOperate() { return operate; }
    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public String getMember_name() { return member_name; }
    public String getMember_mobile() { return member_mobile; }
    public String getGoods_status() { return goods_status; }
    public String getGoods_total_num() { return goods_total_num; }
    public List<String> getPics_list() { return pics_list; }
    public List<GoodsListBean> getGoods_list() { return goods_list; }
    public List<ProcessBean> getProcess_bar() { return process_bar; }
    public LogisticsBean getLogistics() { return logistics; }

    public static class GoodsListBean {
        private String goods_name;
        private String goods_image;
        private String goods_num;
        private String goods_apply_price;
        private String refund_price;
        private String erp_good_code;
        private String goods_factory_oe;
        private String carModel;
        /**
         * Each line has its own order_sn, separate from the refund's top-level order_sn; nothing
         * here keeps them equal.
         */
        private String order_sn;
        private String reason;
        private String remark;

        public String getGoods_name() { return goods_name; }
        public String getGoods_image() { return goods_image; }
        public String getGoods_num() { return goods_num; }
        public String getGoods_apply_price() { return goods_apply_price; }
        public String getRefund_price() { return refund_price; }
        public String getErp_good_code() { return erp_good_code; }
        public String getGoods_factory_oe() { return goods_factory_oe; }
        public String getCarModel() { return carModel; }
        public String getOrder_sn() { return order_sn; }
        public String getReason() { return reason; }
        public String getRemark() { return remark; }
    }

    public static class LogisticsBean implements Serializable {
        private String id;
        /**
         * The way and the carrier name each pair with an id. All four setters are independent, so
         * setting a name without its id leaves the pair unmatched.
         */
        private String logistics_way;
        private String logistics_way_id;
        private String logistics_name;
        private String logistics_name_id;
        private String logistics_num;
        private String delivery_person;
        private String tel;
        /**
         * This list serializes with the bean because UploadImageBean is also Serializable,
         * provided the list implementation itself is serializable.
         */
        private List<UploadImageBean> pics_list2;

        public String getId() { return id; }
        public String getLogistics_way() { return logistics_way; }
        public void setLogistics_way(String logistics_way) { this.logistics_way = logistics_way; }
        public String getLogistics_way_id() { return logistics_way_id; }
        public void setLogistics_way_id(String logistics_way_id) { this.logistics_way_id = logistics_way_id; }
        public String getLogistics_name() { return logistics_name; }
        public void setLogistics_name(String logistics_name) { this.logistics_name = logistics_name; }
        public String getLogistics_name_id() { return logistics_name_id; }
        public void setLogistics_name_id(String logistics_name_id) { this.logistics_name_id = logistics_name_id; }
        public String getLogistics_num() { return logistics_num; }
        public String getDelivery_person() { return delivery_person; }
        public String getTel() { return tel; }
        public List<UploadImageBean> getPics_list2() { return pics_list2; }
    }

    public static class ProcessBean {
        /**
         * light is a raw string for each step of the process bar; this class does not turn it into
         * a boolean.
         */
        private String light;
        private String log_time;
        private String log_orderstate;

        public String getLight() { return light; }
        public String getLog_time() { return log_time; }
        public String getLog_orderstate() { return log_orderstate; }
    }

    /**
     * The read-only id and url of an uploaded picture. It mirrors PicBean's fields but is its own
     * type.
     */
    public static class UploadImageBean implements Serializable {
        private String goods_pics;
        private String pic_url;

        public String getGoods_pics() { return goods_pics; }
        public String getPic_url() { return pic_url; }
    }
}
