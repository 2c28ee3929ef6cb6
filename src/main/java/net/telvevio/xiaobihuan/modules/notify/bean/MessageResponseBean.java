/*
 * Models the announcement list and read replies: a code, a message and a result holding a list of
 * MessageBean entries.
 */
package net.telvevio.xiaobihuan.modules.notify.bean;

import java.util.List;

/** 公告列表 (announcement/list, announcement/read) */
public class MessageResponseBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<MessageBean> list;

        public List<MessageBean> getList() { return list; }
    }
}
