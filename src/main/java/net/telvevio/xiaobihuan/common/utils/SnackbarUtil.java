/*
 * Shows a short Snackbar from the given view; a null view is ignored and a null message shows as
 * "null".
 */
package net.telvevio.xiaobihuan.common.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * @类:SnackbarUtil
 * @描述: Snackbar 提示
 */
public class SnackbarUtil {

    public static void ShortSnackbar(View view, String message) {
        if (view != null) Snackbar.make(view, String.valueOf(message), Snackbar.LENGTH_SHORT).show();
    }
}
