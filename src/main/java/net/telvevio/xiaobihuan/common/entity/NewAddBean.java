/*
 * Carries only the id of the address just created, as a string.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 新增收货地址的结果 (member/addressadd) */
public class NewAddBean {
    private String address_id;

    public String getAddress_id() { return address_id; }
}
