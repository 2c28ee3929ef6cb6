package valvaria.library.selectcarstyle2.util;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * show uses the long duration and showShort the short one; each toast is reported to VdsAgent.
 */
public class ToastUtil {
    public static void show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static void showShort(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
