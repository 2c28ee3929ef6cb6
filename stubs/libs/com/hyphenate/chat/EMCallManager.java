// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMCallManager, one voice or video call at a time without media: calling
// (CONNECTING, then CONNECTED once the other side rings), ACCEPTED when the other side answers, DISCONNECTED when either side hangs up.
// The other side answers after the system property stub.call.answerAfterMs (default 2000 ms); stub.call.answer=no makes it reject.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EMCallStateChangeListener.CallState state = EMCallStateChangeListener.CallState.IDLE;
    private final Runnable peerReply = () -> {
        if ("no".equals(System.getProperty("stub.call.answer"))) {
            end(EMCallStateChangeListener.CallError.REJECTED);
        } else {
            change(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
        }
    };

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        makeCall(username);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        makeCall(username);
    }

    private void makeCall(String username) throws EMServiceNotReadyException {
        if (!EMClient.getInstance().isConnected()) {
            throw new EMServiceNotReadyException("You are not logged in");
        }
        if (state != EMCallStateChangeListener.CallState.IDLE) {
            throw new EMServiceNotReadyException("A call is in progress");
        }
        change(EMCallStateChangeListener.CallState.CONNECTING, EMCallStateChangeListener.CallError.ERROR_NONE);
        handler.post(() -> change(EMCallStateChangeListener.CallState.CONNECTED, EMCallStateChangeListener.CallError.ERROR_NONE));
        handler.postDelayed(peerReply, Long.getLong("stub.call.answerAfterMs", 2000L));
    }

    /** Hangs up (or cancels the call before it was answered). */
    public void endCall() throws EMNoActiveCallException {
        if (state == EMCallStateChangeListener.CallState.IDLE) {
            throw new EMNoActiveCallException("No active call");
        }
        end(EMCallStateChangeListener.CallError.ERROR_NONE);
    }

    private void end(EMCallStateChangeListener.CallError error) {
        handler.removeCallbacksAndMessages(null);
        change(EMCallStateChangeListener.CallState.DISCONNECTED, error);
        state = EMCallStateChangeListener.CallState.IDLE;
    }

    private void change(EMCallStateChangeListener.CallState newState, EMCallStateChangeListener.CallError error) {
        state = newState;
        for (EMCallStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onCallStateChanged(newState, error);
        }
    }

    public EMCallStateChangeListener.CallState getCallState() {
        return state;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }
}
