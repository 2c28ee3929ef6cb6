/*
 * Generic reply carrying only an int code and a message.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

/** 通用应答 (code, message) */
public class ResponseBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
