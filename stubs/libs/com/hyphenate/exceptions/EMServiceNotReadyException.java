// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.exceptions): EMServiceNotReadyException, a call placed while not logged in or already in a call
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(String description) {
        super(description);
    }
}
