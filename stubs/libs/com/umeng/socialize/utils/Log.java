// Stand-in for UMeng share SDK 6.x (com.umeng.socialize): logger over android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
