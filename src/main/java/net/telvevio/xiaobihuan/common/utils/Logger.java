/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null",
 * so Log always gets a non-null string.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.util.Log;

/**
 * @类:Logger
 * @描述: 日志输出
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
