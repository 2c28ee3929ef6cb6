/*
 * Address-detail response: a status code and a message, with a single address as result, all read
 * through getters only.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 收货地址详情 (member/addressdetail) */
public class AddressBean {
    private int code;
    private String message;
    private AddressListBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public AddressListBean getResult() { return result; }
}
