/*
 * A response envelope whose result carries one session id string in the UQISESSID field. It has
 * getters only, so nothing in these classes assigns the values.
 */
package net.telvevio.xiaobihuan.common.bean;

/** 注册会话应答 (register/getsessionid) */
public class UqisessidBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String UQISESSID;

        public String getUQISESSID() { return UQISESSID; }
    }
}
