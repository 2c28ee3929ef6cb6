/*
 * Only the nested Comments type carries data: the commenter's member name and the comment text.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 互动帖子 */
public class InterActionEntity {
    public static class Comments {
        private String from_membername;
        private String comments;

        public String getFrom_membername() { return from_membername; }
        public String getComments() { return comments; }
    }
}
