/*
 * Wraps a confirm-receipt reply: a numeric code and a result holding one operate flag; message has
 * no getter.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

/** 确认收货 (logistics 确认收货) */
public class ConfirmReceiveBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private boolean operate;

        public boolean isOperate() { return operate; }
    }
}
