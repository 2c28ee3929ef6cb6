/*
 * Static helpers that build a pipe-joined device and app-version string, check a mainland mobile
 * number, and size a list view so it shows every row inside a scrolling parent.
 */
package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.regex.Pattern;

/**
 * @类:DataUtils
 * @描述: 客户端信息、手机号校验、列表高度
 */
public class DataUtils {

    /** client_info: 设备、系统与应用版本 */
    public static String geCommInfos(Context context, String packageName) {
        // The parts come out in the order android|manufacturer|model|release|versionName.
        return "android|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|"
                + AppInfo.getAppVersionName(context, packageName);
    }

    /** 中国大陆手机号 */
    public static boolean isMobileNum(String mobiles) {
        // The number must be exactly 11 digits, starting with 1 and then 3–9: 13800138000 passes,
        // while 12800138000, a 12-digit number or a +86 prefix fails.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /** ScrollView 中的 ListView 按子项算出高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter, the list keeps its current height.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height, not
            // one fitted to the list's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so three 40px rows with 1px dividers give 120 + 2 = 122,
        // and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
