/*
 * Lazily opens one SQLite database per IM user, with the file named after the current user. The
 * helper is kept until closeDB. getWritableDatabase and closeDB synchronize on the shared
 * instance, so a close cannot interleave with an open. InviteMessgeDao reaches its table through
 * this singleton.
 */
package net.telvevio.xiaobihuan.other.hxim.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import net.telvevio.xiaobihuan.other.hxim.HXHelper;

/**
 * 当前环信用户的本地数据库（邀请消息表），每个用户一个库文件。
 */
public class HXDBManager {
    /**
     * Package-private so InviteMessgeDao in the same package can name the table.
     */
    static final String TABLE_INVITE = "new_friends_msgs";
    private static final HXDBManager instance = new HXDBManager();
    private SQLiteOpenHelper helper;

    public static HXDBManager getInstance() {
        return instance;
    }

    /** Opens the current IM user's database on first use. */
    synchronized SQLiteDatabase getWritableDatabase(Context context) {
        // The user name is read only when the helper is created, so switching users requires
        // closeDB first.
        if (helper == null) {
            String user = HXHelper.getInstance().getCurrentUserName();
            // Example: the user u1 gives u1_hxim.db, and an empty or null name gives hxim.db.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), (TextUtils.isEmpty(user) ? "" : user + "_") + "hxim.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE_INVITE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, reason TEXT, time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Closes the database, so the next user to log in opens their own. */
    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
