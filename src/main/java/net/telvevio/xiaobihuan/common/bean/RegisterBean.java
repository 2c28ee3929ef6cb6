/*
 * A response envelope of code, message and a result holding the integer operate flag. The int
 * fields read 0 when they were never assigned.
 */
package net.telvevio.xiaobihuan.common.bean;

/** 注册应答: operate 为 1 表示成功 */
public class RegisterBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int operate;

        public int getOperate() { return operate; }
    }
}
