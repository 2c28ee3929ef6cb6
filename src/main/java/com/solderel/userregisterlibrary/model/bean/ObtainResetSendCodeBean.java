/*
 * Response envelope with a top-level code and message, plus a nested result that carries its own
 * code. NewBackPassWordActivity checks only the outer code.
 */
package com.solderel.userregisterlibrary.model.bean;

/**
 * 获取验证码的返回：code 为 "000000" 表示已发送
 */
public class ObtainResetSendCodeBean {
    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
