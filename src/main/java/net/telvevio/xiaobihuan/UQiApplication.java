/*
 * Sets up process-wide state when the app starts: a static context and instance for code without
 * its own Context, one greenDAO session over the uqi.db file, and the HXHelper setup.
 */
package net.telvevio.xiaobihuan;

import android.app.Application;
import android.content.Context;

import net.telvevio.xiaobihuan.gen.DaoMaster;
import net.telvevio.xiaobihuan.gen.DaoSession;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

/**
 * @类:UQiApplication
 * @描述: 应用入口, 持有全局 Context
 */
public class UQiApplication extends Application {
    public static Context applicationContext;
    /**
     * Null until onCreate runs; getInstance returns this field unchanged.
     */
    private static UQiApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // UQiAPI 在类初始化时就要用到它
        applicationContext = getApplicationContext();
        // greenDAO: 车型缓存和配件清单
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "uqi.db").getWritableDb()).newSession();
        // 环信: 消息监听与通知
        HXHelper.getInstance().init(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static UQiApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return applicationContext;
    }
}
