/*
 * A read-only member profile: names, avatar, service phone, a token, several app feature switches
 * held as strings, and two nested objects for the member's address and assigned staff contact. All
 * values are exposed through getters; the class has no setters or constructors.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 会员基本信息 (member/basic 的 result) */
public class AddressEntity {
    private String member_id;
    private String member_title;
    private String member_truename;
    private String member_avatar;
    private String service_mobile;
    private String data2_username;
    private String data2_password;
    private String token;
    /**
     * The app_* switches and ifinvoice are strings, so callers compare text values, not booleans.
     */
    private String app_ocr_open;
    private String app_plate_open;
    private String app_click_invoice;
    /**
     * hide_askinfo is the only int field here, and it reads 0 if never assigned.
     */
    private int hide_askinfo;
    private String ifinvoice;
    /**
     * These nested objects start null until assigned, so code that reads address or staff details
     * must handle null.
     */
    private AddressInfo address_info;
    private StaffInfo staffInfo;

    public String getMember_id() { return member_id; }
    public String getMember_title() { return member_title; }
    public String getMember_truename() { return member_truename; }
    public String getMember_avatar() { return member_avatar; }
    public String getService_mobile() { return service_mobile; }
    public String getData2_username() { return data2_username; }
    public String getData2_password() { return data2_password; }
    public String getToken() { return token; }
    public String getApp_ocr_open() { return app_ocr_open; }
    public String getApp_plate_open() { return app_plate_open; }
    public String getApp_click_invoice() { return app_click_invoice; }
    public int getHide_askinfo() { return hide_askinfo; }
    public String getIfinvoice() { return ifinvoice; }
    public AddressInfo getAddress_info() { return address_info; }
    public StaffInfo getStaffInfo() { return staffInfo; }

    /**
     * The address is split into area, street address, mobile, landline and recipient name.
     */
    public static class AddressInfo {
        private String area_info;
        private String address;
        private String mob_phone;
        private String tel_phone;
        private String true_name;

        public String getArea_info() { return area_info; }
        public String getAddress() { return address; }
        public String getMob_phone() { return mob_phone; }
        public String getTel_phone() { return tel_phone; }
        public String getTrue_name() { return true_name; }
    }

    /**
     * The staff contact holds a name and a mobile number only.
     */
    public static class StaffInfo {
        private String staff_name;
        private String staff_mobile;

        public String getStaff_name() { return staff_name; }
        public String getStaff_mobile() { return staff_mobile; }
    }
}
