// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMVideoMessageBody
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;

    /**
     * This stub drops videoSize, while the SDK's video body keeps it as the file length.
     */
    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long videoSize) {
        super(videoPath);
        this.localThumb = thumbPath;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getDuration() {
        return duration;
    }
}
