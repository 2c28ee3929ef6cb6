/*
 * Thin access to the invitation table that opens the current user's database through HXDBManager
 * on every call, using the context it was built with.
 */
package net.telvevio.xiaobihuan.other.hxim.db;

import android.content.Context;

/**
 * 邀请消息表的读写。
 */
public class InviteMessgeDao {
    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    /** 删除来自该用户的邀请消息 */
    public void deleteMessage(String from) {
        HXDBManager.getInstance().getWritableDatabase(context).delete(HXDBManager.TABLE_INVITE, "username = ?", new String[]{from});
    }
}
