/*
 * One delivery address: id, recipient name, address text, mobile number and is_default. Every
 * field is a string, including is_default, and none has a setter.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/** 收货地址 */
public class AddressListBean {
    private String address_id;
    private String true_name;
    private String address;
    private String mob_phone;
    private String is_default;

    public String getAddress_id() { return address_id; }
    public String getTrue_name() { return true_name; }
    public String getAddress() { return address; }
    public String getMob_phone() { return mob_phone; }
    public String getIs_default() { return is_default; }
}
