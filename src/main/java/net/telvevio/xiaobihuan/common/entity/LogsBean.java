/*
 * One log line made of a message, a time and a user, all read-only strings. The class is
 * Serializable, so it can go through Java serialization.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

/** 退货单的一条处理日志 */
public class LogsBean implements Serializable {
    private String log_msg;
    private String log_time;
    private String log_user;

    public String getLog_msg() { return log_msg; }
    public String getLog_time() { return log_time; }
    public String getLog_user() { return log_user; }
}
