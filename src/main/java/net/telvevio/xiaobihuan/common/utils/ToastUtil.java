/*
 * Shows toasts only when the Context is non-null; show uses the long duration and showShort the
 * short one.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @类:ToastUtil
 * @描述: Toast 提示, show 为长时, showShort 为短时
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** resId 为字符串资源 id */
    public static void show(Context context, int resId) {
        // Goes through the resource overload of makeText, which looks up the string text for the
        // id.
        if (context != null) Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
