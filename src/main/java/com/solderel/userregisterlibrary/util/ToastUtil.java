/*
 * Shows a short Toast with the given context and text. shortShow is only an alias that calls
 * showShort.
 */
package com.solderel.userregisterlibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void shortShow(Context context, String msg) {
        showShort(context, msg);
    }
}
