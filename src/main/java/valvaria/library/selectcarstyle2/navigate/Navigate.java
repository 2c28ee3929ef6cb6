/*
 * Opens EasyDamagePartSelectCayStyleActivity for a result and passes the brand name and two true
 * flags as extras; the answer arrives in the caller's onActivityResult under the given
 * requestCode.
 */
package valvaria.library.selectcarstyle2.navigate;

import android.app.Activity;
import android.content.Intent;

import valvaria.library.selectcarstyle2.EasyDamagePartSelectCayStyleActivity;

public class Navigate {
    public static void startEasyDamagePartSelectCayStyleActivityForResult(Activity activity, String brandName, int requestCode){
        Intent intent = new Intent(activity, EasyDamagePartSelectCayStyleActivity.class);
        intent.putExtra( "isForResult",true);
        intent.putExtra( "isFromHomePage",true);
        intent.putExtra( "brandName",brandName);
        activity.startActivityForResult(intent,requestCode);
    }
}
