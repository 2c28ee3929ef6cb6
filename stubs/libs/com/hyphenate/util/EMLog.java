// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.util): EMLog, the SDK's logger (writes to android.util.Log)
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
