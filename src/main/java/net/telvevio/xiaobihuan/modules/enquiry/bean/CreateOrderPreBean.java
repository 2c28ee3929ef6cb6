/*
 * Order preview response: code and message around a result that holds the invoice flag, the
 * selectable addresses and one StoreCartListBean for each store.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

import java.util.List;

/** 下单预览 (newenquiry/createorderstep1, buy/createorderbuypage) */
public class CreateOrderPreBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * Kept as a string flag rather than a boolean or number.
         */
        private String ifinvoice;
        /**
         * Reuses the same AddressListBean type that AddressBean returns for a single address.
         */
        private List<AddressListBean> address_list;
        private List<StoreCartListBean> store_cart_list;

        public String getIfinvoice() { return ifinvoice; }
        public List<AddressListBean> getAddress_list() { return address_list; }
        public List<StoreCartListBean> getStore_cart_list() { return store_cart_list; }
    }
}
