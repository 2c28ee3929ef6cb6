// Stand-in for iFlytek MSC (com.iflytek.cloud): the process-wide speech service handle.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /**
     * The params string is ignored in this stub, unlike iFlytek, which reads its settings such as
     * the appid from it.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) sUtility = new SpeechUtility();
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }

    public boolean destroy() {
        sUtility = null;
        return true;
    }
}
