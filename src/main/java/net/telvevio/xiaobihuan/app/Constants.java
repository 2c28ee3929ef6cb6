package net.telvevio.xiaobihuan.app;

import net.telvevio.xiaobihuan.UQiApplication;

import java.io.File;

/**
 * 应用的目录常量
 */
public class Constants {

    // OkHttp 的网络缓存目录
    public static final String PATH_CACHE = UQiApplication.getContext().getCacheDir().getAbsolutePath()
            + File.separator + "NetCache";
}
