// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMapUtils): hands navigation to the AMap app, as the SDK does.
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

public class AMapUtils {
    /** Opens the AMap app's navigation to the target; throws when no app takes it. */
    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        LatLng p = para.getTargetPoint();
        if (p == null) throw new AMapException("无效的参数 - IllegalArgumentException");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + p.latitude + "&lon=" + p.longitude + "&dev=0&style=" + para.getNaviStyle()));
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AMapException("移动设备上未安装高德地图或高德地图版本较旧");
        }
        context.startActivity(intent);
    }
}
