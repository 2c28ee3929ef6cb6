/*
 * Holds five string values for an IM account and a store avatar, read and written unchanged
 * through plain accessors, with each value null until set. The class does not implement
 * Serializable.
 */
package net.telvevio.xiaobihuan.modules.enquiry.bean;

/**
 * 获取IM信息bean
 */

public class ImStoreInfoBean {

    private String im_username;
    private String im_nickname;
    /**
     * The password is held and returned as a plain String, and this class does not mask it or
     * clear it.
     */
    private String im_password;
    private String uqi_store_avatar;
    private String im_uuid;

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_nickname() {
        return im_nickname;
    }

    public void setIm_nickname(String im_nickname) {
        this.im_nickname = im_nickname;
    }

    public String getIm_password() {
        return im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getUqi_store_avatar() {
        return uqi_store_avatar;
    }

    public void setUqi_store_avatar(String uqi_store_avatar) {
        this.uqi_store_avatar = uqi_store_avatar;
    }

    public String getIm_uuid() {
        return im_uuid;
    }

    public void setIm_uuid(String im_uuid) {
        this.im_uuid = im_uuid;
    }
}
