/*
 * Mutable static fields shared across the app, which last only as long as the process, next to the
 * constant key names for the chat account's stored values.
 */
package net.telvevio.xiaobihuan.common.utils;

import org.apache.http.client.CookieStore;

/**
 * @类:CommDatas
 * @描述: 全局共享的数据与标记
 */
public class CommDatas {
    // 环信账号的 SharedPreferences 键
    public static final String HXUSERNAME = "hxusername";
    public static final String HXPWD = "hxpwd";
    public static final String HXNICKNAME = "hxnickname";
    public static final String HXGROUPID = "hxgroupid";
    public static final String HXGROUPIDARRAY = "hxgroupidarray";
    // 默认城市（北京市，citys/arealist 的城市 id）
    public static String CITYID = "110100";

    /**
     * These flags start false and keep whatever value was last assigned; nothing in this class
     * resets them.
     */
    public static boolean isLogining = false;
    public static boolean tipsLater = false;
    public static boolean unDissoluted = false;
    public static boolean isChanged = false;
    public static boolean isFromOrder = false;
    public static boolean isUploadAvater = false;
    /**
     * The empty string, not null, is the starting value, so these can be compared without a null
     * check.
     */
    public static String salesType = "";
    // 最近一次选择的图片路径
    public static String xmPicPath = "";
    // 验证码流程共用的会话
    public static CookieStore sessionId;
}
