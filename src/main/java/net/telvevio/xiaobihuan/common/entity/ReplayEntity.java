/*
 * The sender name, text and time of one reply, all strings; ctime is not parsed here.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 一条回复 */
public class ReplayEntity {
    private String from_membername;
    private String comments;
    private String ctime;

    public String getFrom_membername() { return from_membername; }
    public String getComments() { return comments; }
    public String getCtime() { return ctime; }
}
