/*
 * Wraps a list of messages, each with an id, type, content and creation time as strings. list may
 * be null, so check it before iterating.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 站内信列表 */
public class MailEntity {
    private List<Mail> list;

    public List<Mail> getList() { return list; }

    public static class Mail {
        private String message_id;
        private String type;
        private String content;
        private String ctime;

        public String getMessage_id() { return message_id; }
        public String getType() { return type; }
        public String getContent() { return content; }
        public String getCtime() { return ctime; }
    }
}
