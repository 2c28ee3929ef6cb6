/*
 * Nests stores, then orders, then goods, with a separate flat list of reasons beside them. Each
 * goods line is typed with retureGoodsNEW from the bean package, so its fields come from that
 * class.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;
import net.telvevio.xiaobihuan.common.bean.retureGoodsNEW;

/** 退货车 (refundcart/list 的 result): 按店铺、订单分组的退货商品和退货原因 */
public class RetureGoodsBean {
    private List<CartList> cart_list;
    private List<ReasonList> reason_list;

    public List<CartList> getCart_list() { return cart_list; }
    public List<ReasonList> getReason_list() { return reason_list; }

    public static class CartList {
        private String store_id;
        private String store_name;
        private List<Orders> orders;

        public String getStore_id() { return store_id; }
        public String getStore_name() { return store_name; }
        public List<Orders> getOrders() { return orders; }

        public static class Orders {
            private String order_sn;
            private String date;
            /**
             * if_refund is a raw string on each order; this class does not interpret it.
             */
            private String if_refund;
            private List<retureGoodsNEW> goods_list;

            public String getOrder_sn() { return order_sn; }
            public String getDate() { return date; }
            public String getIf_refund() { return if_refund; }
            public List<retureGoodsNEW> getGoods_list() { return goods_list; }
        }
    }

    /**
     * Only the reason entries are Serializable; CartList and Orders are not.
     */
    public static class ReasonList implements Serializable {
        private String reason_info;

        public String getReason_info() { return reason_info; }
    }
}
