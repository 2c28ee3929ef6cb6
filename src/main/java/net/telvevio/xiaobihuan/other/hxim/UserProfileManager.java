/*
 * Holds the current IM user's EaseUser, built from values read through SpUtil. HXHelper owns the
 * single instance it uses and resets it on logout. getCurrentUserInfo returns null until
 * asyncGetCurrentUserInfo has run.
 */
package net.telvevio.xiaobihuan.other.hxim;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;

import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * 当前环信用户的资料（昵称、头像），取自登录时保存的信息。
 */
public class UserProfileManager {
    private EaseUser currentUser;

    /**
     * Runs synchronously. Missing stored values become empty strings, and the username is whatever
     * HXHelper reports at this moment.
     */
    public synchronized void asyncGetCurrentUserInfo(Context context) {
        EaseUser user = new EaseUser(HXHelper.getInstance().getCurrentUserName());
        user.setNickname(SpUtil.getString(context, CommDatas.HXNICKNAME, ""));
        user.setAvatar(SpUtil.getString(context, Constant.AVATAR, ""));
        currentUser = user;
    }

    public synchronized EaseUser getCurrentUserInfo() {
        return currentUser;
    }

    synchronized void reset() {
        currentUser = null;
    }
}
