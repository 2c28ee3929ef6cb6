/*
 * Gives a plain AlertDialog.Builder with only its cancelable flag set; callers add the title and
 * buttons and call show themselves.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * @类:DialogUtils
 * @描述: 统一样式的提示框
 */
public class DialogUtils {

    /** cancelable: 能否用返回键或点击外部关闭 */
    public static AlertDialog.Builder getAlertDialog(Context context, boolean cancelable) {
        return new AlertDialog.Builder(context).setCancelable(cancelable);
    }
}
