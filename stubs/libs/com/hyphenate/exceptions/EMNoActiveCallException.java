// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.exceptions): EMNoActiveCallException, a call ended when there is none
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String description) {
        super(description);
    }
}
