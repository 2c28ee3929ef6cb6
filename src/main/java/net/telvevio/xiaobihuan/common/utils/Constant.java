/*
 * Key names under which login, profile, feature-switch and flag values are stored, together with a
 * few mutable statics that hold the payment in progress.
 */
package net.telvevio.xiaobihuan.common.utils;

/**
 * @类:Constant
 * @描述: SharedPreferences 的键和全局常量
 */
public class Constant {
    // 登录会话
    public static final String ACCESSTOKEN = "accesstoken";
    public static final String EXPIRESIN = "expiresin";
    public static final String IS_VISITOR_MODLE = "is_visitor_modle";
    public static final String CLIENTINFO = "clientinfo";
    public static final String BASE_SERVER_URL = "base_server_url";
    public static final String USERNAME = "username";
    /**
     * Stored values are filed under the exact key strings, such as "passworld" or
     * "is_visitor_modle", so respelling a string loses what earlier runs saved.
     */
    public static final String PASSWORLD = "passworld";
    public static final String DEVICE_TOKEN = "device_token";
    // 用户信息
    public static final String UERID = "uerid";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";
    public static final String STOREID = "storeid";
    /**
     * This key name is separate from CommDatas.CITYID, which holds a default city id rather than a
     * key.
     */
    public static final String CITYID = "cityid";
    public static final String CITYNAME = "cityname";
    public static final String STATE = "state";
    public static final String IM_TYPE = "im_type";
    public static final String TRUE_NAME = "true_name";
    public static final String AREA_INFO = "area_info";
    public static final String ADDRESS = "address";
    public static final String MOB_PHONE = "mob_phone";
    // 功能开关
    public static final String APP_OCR_OPEN = "app_ocr_open";
    public static final String APP_PLATE_OPEN = "app_plate_open";
    public static final String APP_CLICK_INVOICE = "app_click_invoice";
    public static final String IF_INVOICE = "if_invoice";
    public static final String HIDE_ASKINFO = "hide_askinfo";
    // 数据接口
    public static final String access_token = "access_token";
    public static final String datausername = "datausername";
    public static final String datapassword = "datapassword";
    // 标记
    public static final String isLogined = "isLogined";
    public static final String isPalySplash = "isPalySplash";
    public static final String isTipsLater = "isTipsLater";
    public static final String GOODID = "goodid";
    public static final String ORDERSN = "ordersn";

    // 支付
    public static String PAY_SN = "";
    /**
     * PAY_SN starts empty and TOTAL_FEE starts at 0 until a payment sets them; both are plain
     * statics and are not stored.
     */
    public static double TOTAL_FEE = 0;
    public static String DEFAULTPAYCHANNEL = "";
    public static boolean isCirShow = false;
    public static boolean isExpire = false;

    // 微信支付 (the keys of the pay account are not part of the code)
    public static final String WX_APP_ID = "";
    public static final String WX_API_KEY = "";
}
