package net.telvevio.xiaobihuan.common.entity;

/** 一个收货地址的详情 (member/addressdetail) */
public class UserAddressDetailBean {
    private String city_id;
    private String area_id;
    private String area_info;
    private String address;
    private String true_name;
    private String mob_phone;

    public String getCity_id() { return city_id; }
    public String getArea_id() { return area_id; }
    public String getArea_info() { return area_info; }
    public String getAddress() { return address; }
    public String getTrue_name() { return true_name; }
    public String getMob_phone() { return mob_phone; }
}
