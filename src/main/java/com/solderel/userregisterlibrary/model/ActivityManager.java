/*
 * Lazily created singleton that keeps a stack of activities. addActivity pushes one.
 * finishActivity removes the given one and finishes it unless it is already finishing. Null is
 * ignored, and an activity that was never added is still finished.
 */
package com.solderel.userregisterlibrary.model;

import android.app.Activity;

import java.util.Stack;

/**
 * 本模块打开的页面栈
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> mActivities = new Stack<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        this.mActivities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            this.mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
