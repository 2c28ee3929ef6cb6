/*
 * Reports whether the device has an active network that is connected; a null Context, a missing
 * ConnectivityManager, or no active network each give false.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @类:NetworkUtils
 * @描述: 网络连接状态
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
