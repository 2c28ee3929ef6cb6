/*
 * Carries the fields entered during registration or password recovery as one object. It is
 * Serializable, so it can go into an Intent extra or a Bundle whole. Every field keeps its default
 * (0 for identityType, null for the strings) until its setter is called, and nothing here checks
 * or trims values.
 */
package com.solderel.userregisterlibrary.modules.register.bean;

import java.io.Serializable;

/**
 * 注册（或找回密码）时填写的资料，在页面之间和回调中传递
 */
public class RegisterEntryBean implements Serializable {
    /**
     * Plain int with no range enforced here.
     */
    private int identityType;
    private String platformCode;
    private String mobile;
    private String verifyCode;
    private String passWord;

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
