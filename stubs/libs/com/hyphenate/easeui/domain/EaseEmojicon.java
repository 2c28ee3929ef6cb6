// Stand-in for EaseUI 3 (com.hyphenate.easeui.domain): EaseEmojicon, one emoji of the input menu (icon, and the text it types)
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    public enum Type { NORMAL, BIG_EXPRESSION }

    private final int icon;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
