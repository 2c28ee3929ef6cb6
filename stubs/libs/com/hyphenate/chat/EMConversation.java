// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMConversation. All messages are the stored history; the newest part of it is "in memory", and loadMoreMsgFromDB extends that part backwards
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk }

    private final String id;
    private final EMConversationType type;
    /** Stored messages, oldest first. */
    private final List<EMMessage> messages = new ArrayList<>();
    /** Index of the first message held in memory. */
    private int memoryFrom;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(memoryFrom, messages.size()));
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /** Loads into memory up to pageSize stored messages older than startMsgId (the newest ones when it is null) and returns them. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        int from = Math.max(0, end - pageSize);
        memoryFrom = Math.min(memoryFrom, from);
        return new ArrayList<>(messages.subList(from, end));
    }

    void loadLatest() {
        if (memoryFrom >= messages.size() && !messages.isEmpty()) {
            memoryFrom = messages.size() - 1;
        }
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (msgId.equals(messages.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    void append(EMMessage message) {
        messages.add(message);
    }

    /** Stores an imported message by time; it joins memory only when it is newer than the first message loaded. */
    void insert(EMMessage message) {
        int old = message.getMsgId() == null ? -1 : indexOf(message.getMsgId());
        if (old >= 0) {
            messages.set(old, message);
            return;
        }
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        if (i <= memoryFrom) {
            memoryFrom++;
        }
        messages.add(i, message);
    }
}
