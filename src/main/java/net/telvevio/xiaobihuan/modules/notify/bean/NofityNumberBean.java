/*
 * Reads just a code and a message from the unread-count reply.
 */
package net.telvevio.xiaobihuan.modules.notify.bean;

/** 未读公告数 (announcement/notreadcnt) */
public class NofityNumberBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
