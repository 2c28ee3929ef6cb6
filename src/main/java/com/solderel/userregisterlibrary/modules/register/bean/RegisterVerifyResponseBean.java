/*
 * Read-only reply holder: with no setters, its fields can only be filled by writing them directly,
 * as reflective JSON parsers do.
 */
package com.solderel.userregisterlibrary.modules.register.bean;

/**
 * 数据服务的返回 {code, message, data}：code 为 "000000" 表示成功
 */
public class RegisterVerifyResponseBean {
    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
