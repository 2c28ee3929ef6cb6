/*
 * Holds a member id and an avatar, plus two objects typed with AddressEntity's nested AddressInfo
 * and StaffInfo. Any change to those types changes the shape of this profile.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 个人资料 (member/basic 的 result) */
public class PersonalInfoEntity {
    private String member_id;
    private String member_avatar;
    private AddressEntity.AddressInfo address_info;
    private AddressEntity.StaffInfo staffInfo;

    public String getMember_id() { return member_id; }
    public String getMember_avatar() { return member_avatar; }
    public AddressEntity.AddressInfo getAddress_info() { return address_info; }
    public AddressEntity.StaffInfo getStaffInfo() { return staffInfo; }
}
