/*
 * Order confirmation data, mostly read-only: per-store cart groups that each hold a goods list,
 * plus the delivery address, two hash strings, a vat_deny flag, total freight and a goods total.
 * Local state lives only in the invoice flag on StoreCartEntity and the two remarks on
 * BuySalesEntity, which are the only members with setters. StoreGoodsStatics maps each payment
 * method key to a PayStatics value, and DeliveryEntity pairs two Shipping entries.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 确认订单信息 (buy/step1 的 result): 按店铺分组的商品、收货地址、运费和合计 */
public class BuyEntity {
    private List<StoreCartEntity> store_cart_list;
    private AddressInfo address_info;
    /**
     * vat_hash and freight_hash are opaque strings kept as received; nothing here builds or checks
     * them.
     */
    private String vat_hash;
    private String freight_hash;
    /**
     * vat_deny is a primitive, so it reads false unless assigned.
     */
    private boolean vat_deny;
    private String all_store_freight;
    private GoodsTotal all_goods_total;

    public List<StoreCartEntity> getStore_cart_list() { return store_cart_list; }
    public AddressInfo getAddress_info() { return address_info; }
    public String getVat_hash() { return vat_hash; }
    public String getFreight_hash() { return freight_hash; }
    public boolean isVat_deny() { return vat_deny; }
    public String getAll_store_freight() { return all_store_freight; }
    public GoodsTotal getAll_goods_total() { return all_goods_total; }

    public static class StoreCartEntity {
        private String store_id;
        private String store_name;
        private String taxes;
        private List<BuySalesEntity> goods_list;

        public String getStore_id() { return store_id; }
        public String getStore_name() { return store_name; }
        public String getTaxes() { return taxes; }
        public List<BuySalesEntity> getGoods_list() { return goods_list; }

        /**
         * The per-store invoice choice is false by default. Its getter is named
         * getIsCheckedInvoice but its setter is setCheckedInvoice, so search for both names when
         * renaming.
         */
        private boolean isCheckedInvoice;

        public boolean getIsCheckedInvoice() {
            return isCheckedInvoice;
        }

        public void setCheckedInvoice(boolean checkedInvoice) {
            isCheckedInvoice = checkedInvoice;
        }
    }

    /**
     * Each item carries its own store_id, besides sitting under a StoreCartEntity.
     */
    public static class BuySalesEntity {
        private String goods_id;
        private String store_id;
        /**
         * goods_total is a string while notaxes_goods_total is a double, so code that mixes the
         * two totals must parse goods_total first.
         */
        private String goods_total;
        private double notaxes_goods_total;
        private String goods_name;
        private String goods_price;
        private String goods_num;
        private String goods_image_url;

        public String getGoods_id() { return goods_id; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_price() { return goods_price; }
        public String getGoods_num() { return goods_num; }
        public String getGoods_image_url() { return goods_image_url; }
        public String getStore_id() { return store_id; }
        public String getGoods_total() { return goods_total; }
        public double getNotaxes_goods_total() { return notaxes_goods_total; }

        /**
         * Unlike the snake_case server fields above, these remarks are camelCase; each starts null
         * until its setter runs.
         */
        private String goodRemark;
        private String orderRemark;

        public String getGoodRemark() {
            return goodRemark;
        }

        public void setGoodRemark(String goodRemark) {
            this.goodRemark = goodRemark;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }
    }

    public static class AddressInfo {
        private String address_id;
        private String city_id;
        private String true_name;
        private String mob_phone;
        private String tel_phone;
        private String area_info;
        private String address;

        public String getAddress_id() { return address_id; }
        public String getCity_id() { return city_id; }
        public String getTrue_name() { return true_name; }
        public String getMob_phone() { return mob_phone; }
        public String getTel_phone() { return tel_phone; }
        public String getArea_info() { return area_info; }
        public String getAddress() { return address; }
    }

    public static class GoodsTotal {
        /**
         * The goods total holds a single alipay amount string.
         */
        private String alipay;

        public String getAlipay() { return alipay; }
    }

    /**
     * Holds one PayStatics per payment method key, each with just an online_youhui string.
     */
    public static class StoreGoodsStatics {
        private PayStatics alipay;
        private PayStatics chinabank;
        private PayStatics offline;
        private PayStatics predeposit;
        private PayStatics tenpay;
        private PayStatics wxpay;
        private PayStatics ximu;

        public PayStatics getAlipay() { return alipay; }
        public PayStatics getChinabank() { return chinabank; }
        public PayStatics getOffline() { return offline; }
        public PayStatics getPredeposit() { return predeposit; }
        public PayStatics getTenpay() { return tenpay; }
        public PayStatics getWxpay() { return wxpay; }
        public PayStatics getXimu() { return ximu; }
    }

    public static class PayStatics {
        private String online_youhui;

        public String getOnline_youhui() { return online_youhui; }
    }

    /**
     * Holds two Shipping options, under the keys service and cirigerida, each with a tag and a
     * title.
     */
    public static class DeliveryEntity {
        private Shipping service;
        private Shipping cirigerida;

        public Shipping getService() { return service; }
        public Shipping getCirigerida() { return cirigerida; }
    }

    public static class Shipping {
        private String tag;
        private String title;

        public String getTag() { return tag; }
        public String getTitle() { return title; }
    }
}
