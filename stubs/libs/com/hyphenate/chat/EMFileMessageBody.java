// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMFileMessageBody, a body that points at a local file
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
