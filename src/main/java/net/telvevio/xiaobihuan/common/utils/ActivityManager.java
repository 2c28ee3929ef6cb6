package net.telvevio.xiaobihuan.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @类:ActivityManager
 * @描述: Activity 栈, 基类在 onCreate 入栈、onDestroy 出栈
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) activities.add(activity);
    }

    /** 出栈并关闭 (已在关闭中的不再 finish) */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** 关闭栈中该类的全部实例 */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }
}
