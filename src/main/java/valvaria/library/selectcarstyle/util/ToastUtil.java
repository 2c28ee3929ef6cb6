/*
 * Shows a long or short Android toast for a text or string-resource message, and passes each toast
 * to VdsAgent right after showing it.
 */
package valvaria.library.selectcarstyle.util;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtil {
    public static void show(Context context, String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
	    toast.show();
// VdsAgent gets the toast only after show(), so the same toast object is what it receives.
VdsAgent.showToast(toast);
    }


    public static void show(Context context, int msgId){
        Toast toast = Toast.makeText(context, msgId, Toast.LENGTH_LONG);
	    toast.show();
VdsAgent.showToast(toast);
    }

    public static void showShort(Context context, String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
	    toast.show();
VdsAgent.showToast(toast);
    }
}
