/*
 * Checks whether a package is installed by asking PackageManager for its info. A
 * NameNotFoundException means it is not installed, so the answer is false.
 */
package com.solderel.userregisterlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfo {

    /**
     * 手机上是否安装了包名为 packageName 的应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
