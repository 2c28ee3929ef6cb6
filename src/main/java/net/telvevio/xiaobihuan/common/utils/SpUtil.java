/*
 * Reads and writes primitive values in the app's default SharedPreferences. Every call resolves
 * the preferences through sp(), which prefers the application Context over the one passed in, so
 * callers may pass any Context.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.telvevio.xiaobihuan.UQiApplication;

/**
 * @类:SpUtil
 * @描述: SharedPreferences 工具
 */
public class SpUtil {

    /** 用应用的 Context: 有些页面在字段初始化时就读取, 那时 Activity 还没有 Context */
    private static SharedPreferences sp(Context context) {
        Context app = UQiApplication.getContext();
        // The passed Context is used only when the application Context is null.
        return PreferenceManager.getDefaultSharedPreferences(app != null ? app : context);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value, but a failed write is not reported to the caller.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
