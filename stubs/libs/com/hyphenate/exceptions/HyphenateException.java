// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.exceptions): HyphenateException, thrown by the SDK's checked calls
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(String description) {
        this(-1, description);
    }

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
