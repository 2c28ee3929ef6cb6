// Stand-in for EaseUI 3 (com.hyphenate.easeui.widget.chatrow): EaseCustomChatRowProvider, the app's own row kinds for the message list
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** How many custom row types there are; getCustomChatRowType returns 1..count for them. */
    int getCustomChatRowTypeCount();

    /** The custom row type of the message, or 0 when it takes the plain row. */
    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
