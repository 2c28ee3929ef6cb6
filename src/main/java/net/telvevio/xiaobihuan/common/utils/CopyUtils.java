/*
 * Puts plain text on the system clipboard under the label "text"; if no clipboard service is
 * returned, the call does nothing.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * @类:CopyUtils
 * @描述: 复制文字到剪贴板
 */
public class CopyUtils {

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
