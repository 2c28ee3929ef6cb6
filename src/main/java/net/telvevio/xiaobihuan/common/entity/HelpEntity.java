/*
 * Holds a list of help entries, each with an id, a title and a message. help_list may be null if
 * nothing was filled in.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

/** 登录帮助: 问题列表 */
public class HelpEntity {
    private List<helpEntityDetail> help_list;

    public List<helpEntityDetail> getHelp_list() { return help_list; }

    public static class helpEntityDetail {
        private String id;
        private String title;
        private String message;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getMessage() { return message; }
    }
}
