/*
 * Process-wide singleton that links the app to the Hyphenate IM client. init registers one message
 * listener that turns each incoming message into a system notification. That notification is
 * skipped while ChatActivity shows the same conversation, and it is removed by cancelNotification
 * when a BaseActivity screen resumes or logout succeeds. The contact map, robot map and profile
 * manager live here between login and logout, and logout empties them only after the SDK reports
 * success. The track helpers let chat rows classify card messages by the messageType inside the
 * JSON attribute.
 */
package net.telvevio.xiaobihuan.other.hxim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;
import net.telvevio.xiaobihuan.other.hxim.domain.RobotUser;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.json.JSONObject;

/**
 * 环信帮助类：消息监听与新消息通知、联系人、当前用户、登出，以及按扩展属性 track 判断自定义消息。
 */
public class HXHelper {
    /**
     * Re-registering an existing channel id is allowed, so notifyNewMessage can create the channel
     * on every message for Android 8.0 and above.
     */
    private static final String CHANNEL_ID = "hxim_message";
    /**
     * One fixed id, so each new message replaces the previous notification instead of stacking,
     * and cancelNotification removes it by the same id.
     */
    private static final int NOTIFY_ID = 341;
    private static HXHelper instance;

    private Context appContext;
    private String username;
    /**
     * Keys are IM usernames, as looked up with message.getFrom(). It is a synchronized map because
     * the SDK listener reads it, and that listener need not run on the UI thread.
     */
    private final Map<String, EaseUser> contactList = new Hashtable<>();
    private final Map<String, RobotUser> robotList = new Hashtable<>();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static synchronized HXHelper getInstance() {
        if (instance == null) {
            instance = new HXHelper();
        }
        return instance;
    }

    /**
     * Called once from the Application: new messages post a notification unless their chat is on
     * screen.
     */
    public void init(Context context) {
        // Only the first call registers a listener, so repeated init calls cannot make each
        // message notify twice.
        if (appContext != null) {
            return;
        }
        // The application context is kept so the singleton never holds on to an Activity.
        appContext = context.getApplicationContext();
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // A batch can hold several messages. Each one posts under the same id, so only the
                // last stays visible.
                for (EMMessage message : messages) {
                    notifyNewMessage(message);
                }
            }
        });
    }

    private void notifyNewMessage(EMMessage message) {
        String conversationId = message.conversationId();
        // Static handle on the open chat screen, null when none is showing.
        ChatActivity chat = ChatActivity.activityInstance;
        // Skips before init, and skips messages for the conversation on screen. && binds tighter
        // than ||, so the conversation check runs only when chat is non-null.
        if (appContext == null || chat != null && TextUtils.equals(conversationId, chat.getToChatUsername())) {
            return;
        }
        EaseUser user = contactList.get(message.getFrom());
        // A non-empty contact nickname is preferred; otherwise the sender's IM username is shown.
        String title = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : message.getFrom();
        // NEW_TASK is needed because the activity is started from outside an Activity. userId
        // carries the conversation to open.
        Intent intent = new Intent(appContext, ChatActivity.class).putExtra("userId", conversationId)
                .putExtra("fragmentType", "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap opens the latest sender's conversation.
        Notification notification = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(EaseCommonUtils.getMessageDigest(message))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    /** Removes the new-message notification (an IM screen came to the front). */
    public void cancelNotification() {
        // Does nothing before init, when there is no context to reach the notification service.
        if (appContext != null) {
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }

    /** Logs out of IM and forgets the user's contacts, profile and local database. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        // Local state is cleared only in onSuccess. If logout fails, the contacts, profile and
        // open database are kept.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                username = null;
                contactList.clear();
                robotList.clear();
                userProfileManager.reset();
                // Closing drops the per-user helper, so the next database access opens a file
                // named after whoever is current then.
                HXDBManager.getInstance().closeDB();
                cancelNotification();
                // callback may be null; each outcome is forwarded only when a callback is given.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    /** The name set before login, else the logged-in IM user. */
    public String getCurrentUserName() {
        // An empty stored name counts the same as null and falls back to the SDK.
        return TextUtils.isEmpty(username) ? EMClient.getInstance().getCurrentUser() : username;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public void setContactList(Map<String, EaseUser> contacts) {
        // Replaces rather than merges; passing null leaves the map empty.
        contactList.clear();
        if (contacts != null) {
            contactList.putAll(contacts);
        }
    }

    /**
     * Returns the live map itself, so callers see logout clearing it and their changes are seen
     * here.
     */
    public Map<String, RobotUser> getRobotList() {
        return robotList;
    }

    /** track.messageType of the message, or null when it has no track attribute. */
    private static String trackType(EMMessage message) {
        // Any exception while reading the attribute yields null. A track object without
        // messageType yields an empty string, so isPictureTxtMessage is true while none of the
        // specific checks match.
        try {
            JSONObject track = message.getJSONObjectAttribute("track");
            return track.optString("messageType", "");
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isGoodTxtMessage(EMMessage message) {
        // With the constant on the left, a null type gives false instead of throwing.
        return "goods".equals(trackType(message));
    }

    public boolean isOrderTxtMessage(EMMessage message) {
        return "sendOrder".equals(trackType(message));
    }

    public boolean isIMEnquiryTxtMessage(EMMessage message) {
        return "enquiryAdvisory".equals(trackType(message));
    }

    public boolean isNewEnquiryTxtMessage(EMMessage message) {
        return "newEnquiry".equals(trackType(message));
    }

    public boolean isNewQuotationTxtMessage(EMMessage message) {
        return "newQuotation".equals(trackType(message));
    }

    /** Any other card: a message with a track attribute (ChatRowPictureText picks the layout by type). */
    public boolean isPictureTxtMessage(EMMessage message) {
        // Example: a track with messageType "goods" is true here and in isGoodTxtMessage. A
        // message with no track attribute is false everywhere.
        return trackType(message) != null;
    }
}
