/*
 * Every IM screen extending this clears the pending new-message notification each time it comes
 * back to the front.
 */
package net.telvevio.xiaobihuan.other.hxim.ui;

import android.support.v4.app.FragmentActivity;

import net.telvevio.xiaobihuan.other.hxim.HXHelper;

/**
 * 聊天相关页面的基类：回到前台时清掉新消息通知。
 */
public class BaseActivity extends FragmentActivity {
    @Override
    protected void onResume() {
        super.onResume();
        HXHelper.getInstance().cancelNotification();
    }
}
