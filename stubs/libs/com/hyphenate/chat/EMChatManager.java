// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMChatManager, each account's conversations kept in memory; a sent single-chat message is also delivered to its recipient's store
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new Hashtable<>();
            store.put(user, map);
        }
        return map;
    }

    private EMConversation conversationOf(String owner, EMMessage message) {
        String id = message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null
                && message.getTo().equals(owner) && message.getFrom() != null ? message.getFrom() : message.getTo();
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.Chat ? EMConversation.EMConversationType.Chat
                : message.getChatType() == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        return getConversation(conversationsOf(owner), id, type);
    }

    private static EMConversation getConversation(Map<String, EMConversation> map, String id, EMConversation.EMConversationType type) {
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    /** The logged-in account's conversations (an empty map when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new Hashtable<String, EMConversation>() : conversationsOf(user);
    }

    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> map = getAllConversations();
        return createIfNotExists ? getConversation(map, id, type) : map.get(id);
    }

    /**
     * deleteMessages is ignored here; the conversation only leaves the in-memory map of the
     * logged-in account.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        return getAllConversations().remove(id) != null;
    }

    /** Each conversation keeps its latest message in memory, as after a fresh start. */
    public void loadAllConversations() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.loadLatest();
        }
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Stores the messages (e.g. history from a server) in the logged-in account's conversations, replacing any with the same id. */
    public void importMessages(List<EMMessage> messages) {
        String user = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : messages) {
            conversationOf(user, message).insert(message);
        }
    }

    /** Stores a message in the logged-in account's conversation without sending it (e.g. a call record). */
    public void saveMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            if (message.getFrom() == null) {
                message.setFrom(user);
            }
            conversationOf(user, message).append(message);
        }
    }

    /**
     * Here sending is synchronous: the status and the callback are set before this returns, on the
     * caller's thread, while the SDK sends over the network and reports later.
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        EMCallBack callback = message.callback;
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(201, "User is not logged in");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        conversationOf(user, message).append(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getChatType() == EMMessage.ChatType.Chat && message.getTo() != null && !message.getTo().equals(user)) {
            EMMessage received = message.receivedCopy();
            conversationOf(message.getTo(), received).append(received);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        // Listeners here hear only a message the account sends to itself, not messages other
        // accounts send to it.
        if (user.equals(message.getTo())) {
            for (EMMessageListener listener : new ArrayList<>(listeners)) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
