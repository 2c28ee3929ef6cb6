// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2): emits whether the host grants every permission.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only checks current grants and never asks, unlike RxPermissions, which requests
                // missing permissions.
                for (String p : permissions) {
                    if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
                }
                return true;
            }
        });
    }
}
