// Stand-in for com.blankj.ALog (not served): logs through android.util.Log.
package com.blankj;

import android.util.Log;

import java.util.Arrays;

public class ALog {
    /**
     * Logs the text raw; ALog pretty-prints the JSON.
     */
    public static void json(String tag, String json) {
        Log.d(tag, json == null ? "null" : json);
    }

    public static void e(String tag, Object... contents) {
        Log.e(tag, Arrays.toString(contents));
    }

    public static void i(String tag, Object... contents) {
        Log.i(tag, Arrays.toString(contents));
    }

    public static void a(String tag, Object... contents) {
        Log.wtf(tag, Arrays.toString(contents));
    }
}
