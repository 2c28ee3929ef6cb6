/*
 * Models one order with its store, amounts, payment, state, receiver details, goods lines and
 * logs. OrderCommon holds the coupon, message and receiver, and ReciverInfo sits inside it, so a
 * phone is read through getExtend_order_common().getReciver_info(), where each step can be null.
 * Amounts and times are kept as strings. Only order_state and state_desc have setters, so they are
 * the only values that can change on a loaded order.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 订单: 店铺、金额、支付、状态、收货信息和商品 */
public class OrdersEntity {
    private String order_id;
    private String order_sn;
    private String pay_sn;
    private String store_id;
    private String store_name;
    private String add_time;
    private String order_state;
    private String state_desc;
    /**
     * order_amount, goods_amount, shipping_fee and taxes_total are strings. Parse them before
     * arithmetic; this class does not check how they relate.
     */
    private String order_amount;
    private String goods_amount;
    private String shipping_fee;
    private String taxes_total;
    private String payment_code;
    private String payment_name;
    private String payment_time;
    private String finnshed_time;
    private String receivable_payment;
    private String receivable_left;
    private String ifinvoice;
    private OrderCommon extend_order_common;
    private List<OrderGoods> extend_order_goods;
    /**
     * Typed with BuyEntity's nested StoreGoodsStatics, so any change to that type changes what
     * this field holds.
     */
    private BuyEntity.StoreGoodsStatics store_goods_statistic;
    /**
     * Uses the same LogsBean type as the refund order log in ReturnGoodEnity.
     */
    private List<LogsBean> orderlog;

    public String getOrder_id() { return order_id; }
    public String getOrder_sn() { return order_sn; }
    public String getPay_sn() { return pay_sn; }
    public String getStore_id() { return store_id; }
    public String getStore_name() { return store_name; }
    public String getAdd_time() { return add_time; }
    public String getOrder_state() { return order_state; }
    /**
     * Paired with setState_desc. Setting one leaves the other unchanged, so update both to keep
     * the state code and its text in step.
     */
    public void setOrder_state(String order_state) { this.order_state = order_state; }
    public String getState_desc() { return state_desc; }
    public void setState_desc(String state_desc) { this.state_desc = state_desc; }
    public String getOrder_amount() { return order_amount; }
    public String getGoods_amount() { return goods_amount; }
    public String getShipping_fee() { return shipping_fee; }
    public String getTaxes_total() { return taxes_total; }
    public String getPayment_code() { return payment_code; }
    public String getPayment_name() { return payment_name; }
    public String getPayment_time() { return payment_time; }
    public String getFinnshed_time() { return finnshed_time; }
    public String getReceivable_payment() { return receivable_payment; }
    public String getReceivable_left() { return receivable_left; }
    public String getIfinvoice() { return ifinvoice; }
    public OrderCommon getExtend_order_common() { return extend_order_common; }
    public List<OrderGoods> getExtend_order_goods() { return extend_order_goods; }
    public BuyEntity.StoreGoodsStatics getStore_goods_statistic() { return store_goods_statistic; }
    public List<LogsBean> getOrderlog() { return orderlog; }

    public static class OrderCommon {
        /**
         * store_id appears on the order and again here. They are separate fields, and nothing
         * keeps them equal.
         */
        private String store_id;
        private String coupon_code;
        private String coupon_price;
        private String order_message;
        private String reciver_name;
        private ReciverInfo reciver_info;

        public String getStore_id() { return store_id; }
        public String getCoupon_code() { return coupon_code; }
        public String getCoupon_price() { return coupon_price; }
        public String getOrder_message() { return order_message; }
        public String getReciver_name() { return reciver_name; }
        public ReciverInfo getReciver_info() { return reciver_info; }
    }

    /**
     * Holds both a landline and a mobile number; either can be null when it was never filled.
     */
    public static class ReciverInfo {
        private String tel_phone;
        private String mob_phone;
        private String address;

        public String getTel_phone() { return tel_phone; }
        public String getMob_phone() { return mob_phone; }
        public String getAddress() { return address; }
    }

    public static class OrderGoods {
        private String order_id;
        private String goods_id;
        private String gc_id;
        /**
         * goods_name, goods_num and goods_image are public fields. goods_image has no getter, so
         * it is read straight from the field; goods_image_url is a separate value with its own
         * getter.
         */
        public String goods_name;
        public String goods_num;
        private String goods_price;
        public String goods_image;
        private String goods_image_url;
        private String goods_factory_oe;
        private String goods_factory_card;
        private String carModel;
        private String erp_good_code;
        private String is_overstocked;
        private String goods_isshow;

        public String getOrder_id() { return order_id; }
        public String getGoods_id() { return goods_id; }
        public String getGc_id() { return gc_id; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_num() { return goods_num; }
        public String getGoods_price() { return goods_price; }
        public String getGoods_image_url() { return goods_image_url; }
        public String getGoods_factory_oe() { return goods_factory_oe; }
        public String getGoods_factory_card() { return goods_factory_card; }
        public String getCarModel() { return carModel; }
        public String getErp_good_code() { return erp_good_code; }
        public String getIs_overstocked() { return is_overstocked; }
        public String getGoods_isshow() { return goods_isshow; }
    }
}
