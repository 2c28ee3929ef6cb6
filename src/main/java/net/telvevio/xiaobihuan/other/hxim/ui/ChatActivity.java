/*
 * Chat screen that hosts one ChatFragment in R.id.container and hands it the launching intent's
 * extras unchanged. The static activityInstance points at the most recently created instance, and
 * onDestroy clears it only while it still points here. fragmentType comes from the intent, or from
 * the stored Constant.IM_TYPE preference when the intent has none. onNewIntent keeps this screen
 * for the same "userId" and replaces it for any other.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.easeui.ui.EaseBaseFragment;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseActivity {
    public static final String TAG = "ChatActivity";
    /**
     * Shared across the process; code elsewhere can read it to reach the chat screen currently
     * open, and it is null once that screen is destroyed.
     */
    public static ChatActivity activityInstance = null;
    public String toChatUsername;
    /**
     * Defaults to the empty string; onCreate always overwrites it.
     */
    String fragmentType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        activityInstance = this;
        // Requires the launching intent to carry extras; getExtras() returns null otherwise and
        // this line would throw.
        toChatUsername = getIntent().getExtras().getString("userId");
        // This local shadows the field, which is why the assignments below go through
        // this.fragmentType.
        String fragmentType = getIntent().getExtras().getString("fragmentType");
        // Only a missing extra falls back to the preference: ConversationListFragment passes "",
        // which is kept as "" and leaves the stored Constant.IM_TYPE value unread.
        if (null != fragmentType) {
            this.fragmentType = fragmentType;
        } else {
            this.fragmentType = SpUtil.getString(this, Constant.IM_TYPE, "");
        }
        Log.w(TAG, "onCreate() toChatUsername = " + toChatUsername);
        Log.w(TAG, "onCreate() this.fragmentType = " + this.fragmentType);
        EaseBaseFragment chatFragment = new ChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction addTransaction = transaction.add(R.id.container, chatFragment);
        // Lets the GrowingIO agent record the fragment add before the transaction is committed.
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.container, chatFragment, addTransaction);
        addTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer ChatActivity may already have replaced the reference, so it is cleared only
        // while it still points at this instance.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // Example: while chatting with "a", an intent for "a" stays here, while one for "b"
        // finishes this screen and relaunches with the new intent.
        if (toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public String getToChatUsername() {
        return toChatUsername;
    }
}
