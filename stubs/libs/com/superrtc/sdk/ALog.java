// Stand-in for the Easemob audio/video SDK logger (com.superrtc.sdk.ALog): logs through android.util.Log.
package com.superrtc.sdk;

import android.util.Log;

public class ALog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
