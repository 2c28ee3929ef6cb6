/*
 * Hosts the conversation list fragment and refreshes it whenever messages arrive while this screen
 * is in front. The listener is added in onResume and removed in onPause, so it stays registered
 * only while the screen is resumed.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.os.Bundle;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import net.telvevio.xiaobihuan.R;

/**
 * 我的消息：会话列表，收到新消息时刷新。
 */
public class MessageActivity extends BaseActivity {
    private ConversationListFragment conversationListFragment;
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // SDK callbacks may arrive off the UI thread, so the refresh is posted to it.
            runOnUiThread(() -> conversationListFragment.refresh());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_message);
        findViewById(R.id.message_back).setOnClickListener(v -> finish());
        conversationListFragment = new ConversationListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationListFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the same instance that onResume added, keeping registrations balanced.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
