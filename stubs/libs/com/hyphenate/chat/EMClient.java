// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMClient. The served client needs Android native libraries, so this one keeps accounts, conversations and messages in memory
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private EMCallManager callManager;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Any account logs in, given a non-empty name and password; callbacks run at once on the calling thread. */
    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(TextUtils.isEmpty(userName) ? 101 : 102, TextUtils.isEmpty(userName) ? "Invalid user name" : "Invalid password");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized EMCallManager callManager() {
        if (callManager == null) {
            callManager = new EMCallManager();
        }
        return callManager;
    }
}
