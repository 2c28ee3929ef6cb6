/*
 * Pairs a message id, from, to and timestamp, all strings, with the message content held as an
 * EMMessageReplacerBean in payload.
 */
package net.telvevio.xiaobihuan.common.entity;

/** 聊天历史记录中的一条消息 (easemob/chatrecordsbyid) */
public class HXHistoryMessageEntity {
    private String msg_id;
    private String from;
    private String to;
    /**
     * timestamp is a string, so ordering messages by it needs parsing first.
     */
    private String timestamp;
    private EMMessageReplacerBean payload;

    public String getMsg_id() { return msg_id; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public String getTimestamp() { return timestamp; }
    public EMMessageReplacerBean getPayload() { return payload; }
}
