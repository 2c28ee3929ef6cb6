/*
 * Builds a new emoji group for the chat input bar on each call. It holds four icons, each paired
 * with the text it inserts, and the first icon also serves as the group's tab icon.
 */
package net.telvevio.xiaobihuan.other.hxim.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

import net.telvevio.xiaobihuan.R;

/**
 * 聊天输入栏的一组表情，点击输入对应的 emoji 文字。
 */
public class EmojiconExampleGroupData {
    public static EaseEmojiconGroupEntity getData() {
        EaseEmojiconGroupEntity group = new EaseEmojiconGroupEntity(R.drawable.hxim_emoji_smile, Arrays.asList(
                new EaseEmojicon(R.drawable.hxim_emoji_smile, "\uD83D\uDE0A"),
                new EaseEmojicon(R.drawable.hxim_emoji_laugh, "\uD83D\uDE02"),
                new EaseEmojicon(R.drawable.hxim_emoji_thumb, "\uD83D\uDC4D"),
                new EaseEmojicon(R.drawable.hxim_emoji_heart, "\u2764")));
        group.setName("表情");
        return group;
    }
}
