/*
 * A response envelope of code, message and a nested result that carries the captcha string. All
 * fields are read-only, with no setters or constructors.
 */
package net.telvevio.xiaobihuan.common.bean;

/** 发送短信验证码的应答 */
public class ObtainResetSendCodeBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String captcha;

        public String getCaptcha() { return captcha; }
    }
}
