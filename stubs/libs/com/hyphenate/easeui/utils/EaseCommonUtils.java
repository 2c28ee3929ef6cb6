// Stand-in for EaseUI 3 (com.hyphenate.easeui.utils): EaseCommonUtils, message digests and chat-type mapping
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

public class EaseCommonUtils {
    /** The text shown for a message in lists: a text message's content, else its kind. */
    public static String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            case LOCATION:
                return "[位置]";
            default:
                return "";
        }
    }

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        return chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat
                : chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
    }
}
