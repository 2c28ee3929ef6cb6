// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMCallStateChangeListener, the call's state as it changes
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState { IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED }

    enum CallError { ERROR_NONE, REJECTED, ERROR_NORESPONSE }

    void onCallStateChanged(CallState callState, CallError error);
}
