// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMChatService, the service that keeps the IM connection up; the in-memory client has no connection, so it only stays started
package com.hyphenate.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EMChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
