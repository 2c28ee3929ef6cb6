/*
 * Gathers screen launches in one place; its single helper opens the car style selection activity
 * for a result, passing the brand name and flags marking the launch as a result request from the
 * home page.
 */
package valvaria.library.selectcarstyle1.navigate;

import android.app.Activity;
import android.content.Intent;

import valvaria.library.selectcarstyle1.EasyDamagePartSelectCayStyleActivity;

/**
 * @对象功能:页面导航统一管理
 */

public class Navigate {

    public static void startEasyDamagePartSelectCayStyleActivityForResult(Activity activity,String brandName,int code){
        Intent intent = new Intent(activity, EasyDamagePartSelectCayStyleActivity.class);
        intent.putExtra("isForResult",true);
        intent.putExtra("isFromHomePage", true);//来自首页标志
        intent.putExtra("brandName",brandName);

        // The request code comes back in the caller's onActivityResult, so the caller can tell
        // this launch apart from its others.
        activity.startActivityForResult(intent,code);
    }
}
