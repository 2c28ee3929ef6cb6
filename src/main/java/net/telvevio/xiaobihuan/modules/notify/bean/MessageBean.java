/*
 * One announcement: id, sn, title, content, action and update time as strings, plus an int read
 * flag.
 */
package net.telvevio.xiaobihuan.modules.notify.bean;

/** 公告消息 */
public class MessageBean {
    private String id;
    private String sn;
    private String title;
    private String content;
    private String action;
    private String utime;
    /**
     * is_read is the only field with a setter, so only the read state can change after loading.
     */
    private int is_read;

    public String getId() { return id; }
    public String getSn() { return sn; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getAction() { return action; }
    public String getUtime() { return utime; }
    public int getIs_read() { return is_read; }
    public void setIs_read(int is_read) { this.is_read = is_read; }
}
