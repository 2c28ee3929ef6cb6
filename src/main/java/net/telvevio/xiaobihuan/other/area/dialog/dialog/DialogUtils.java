/*
 * Gate for the area picker: getInstance returns a new helper holding the context and theme on
 * every call. dialogArea opens a BaseDialog with the listener only when BaseDialog already holds
 * its data.
 */
package net.telvevio.xiaobihuan.other.area.dialog.dialog;

import android.content.Context;
import android.widget.Toast;

import net.telvevio.xiaobihuan.other.area.dialog.AreaListener;

/**
 * @类:DialogUtils
 * @描述: 弹出省市区选择框, 数据需先经 BaseDialog.preDatas 载入
 */
public class DialogUtils {
    private final Context mContext;
    private final int mTheme;

    private DialogUtils(Context context, int theme) {
        mContext = context;
        mTheme = theme;
    }

    public static DialogUtils getInstance(Context context, int theme) {
        return new DialogUtils(context, theme);
    }

    public void dialogArea(AreaListener listener) {
        // Without data, it shows a short toast and returns, so no empty dialog opens and the
        // listener is never called.
        if (!BaseDialog.hasDatas()) {
            Toast.makeText(mContext, "正在获取地区数据，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        new BaseDialog(mContext, mTheme, listener).show();
    }
}
