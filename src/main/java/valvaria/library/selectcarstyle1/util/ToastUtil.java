/*
 * Shows long or short Android toasts from text or a string resource id, and passes each toast to
 * VdsAgent right after showing it.
 */
package valvaria.library.selectcarstyle1.util;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtil {

    public static void  show(Context context,String text){
        Toast toast=Toast.makeText(context,text,Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public static void show(Context context,int id){
        Toast toast=Toast.makeText(context,id,Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Only the text form has a short-duration variant.
     */
    public static void showShort(Context context,String text){
        Toast toast= Toast.makeText(context,text,Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

}
