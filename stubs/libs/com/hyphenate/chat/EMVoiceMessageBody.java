// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMVoiceMessageBody
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        super(voiceFile.getAbsolutePath());
        this.length = duration;
    }

    public int getLength() {
        return length;
    }
}
