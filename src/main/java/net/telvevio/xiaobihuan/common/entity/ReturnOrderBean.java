/*
 * Summarises one refund order for a list: its number, store, total count, applied and refunded
 * amounts, time, state text, latest log line and goods. It repeats several field names from
 * ReturnGoodEnity but is a separate type, so the two are not interchangeable.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 我的退货单列表中的一项 */
public class ReturnOrderBean {
    private String refund_order_sn;
    private String store_name;
    private String goods_total_num;
    /**
     * Both amounts are strings, so parse them before comparing.
     */
    private String refund_apply_amount;
    private String refund_amount;
    private String refund_ctime;
    private String refund_state_msg;
    /**
     * ReturnGoodEnity uses now_logmsg instead. Because the names differ, moving values between the
     * two types has to be done by hand.
     */
    private String recent_log_msg;
    private List<RefundOrderGoodsBean> refund_order_goods;

    public String getRefund_order_sn() { return refund_order_sn; }
    public String getStore_name() { return store_name; }
    public String getGoods_total_num() { return goods_total_num; }
    public String getRefund_apply_amount() { return refund_apply_amount; }
    public String getRefund_amount() { return refund_amount; }
    public String getRefund_ctime() { return refund_ctime; }
    public String getRefund_state_msg() { return refund_state_msg; }
    public String getRecent_log_msg() { return recent_log_msg; }
    public List<RefundOrderGoodsBean> getRefund_order_goods() { return refund_order_goods; }

    public static class RefundOrderGoodsBean {
        private String goods_id;
        private String goods_name;
        private String goods_num;
        /**
         * Goods lines here carry goods_image_url, while ReturnGoodEnity's lines use goods_image.
         */
        private String goods_image_url;
        private String goods_apply_price;
        private String refund_price;
        private String goods_factory_oe;
        private String erp_good_code;
        private String carModel;
        private String order_sn;

        public String getGoods_id() { return goods_id; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_num() { return goods_num; }
        public String getGoods_image_url() { return goods_image_url; }
        public String getGoods_apply_price() { return goods_apply_price; }
        public String getRefund_price() { return refund_price; }
        public String getGoods_factory_oe() { return goods_factory_oe; }
        public String getErp_good_code() { return erp_good_code; }
        public String getCarModel() { return carModel; }
        public String getOrder_sn() { return order_sn; }
    }
}
