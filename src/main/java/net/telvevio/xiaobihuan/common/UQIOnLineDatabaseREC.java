/*
 * Builds HTTP requests for a chat, search, member and order backend with the xUtils HttpUtils
 * client and passes each response body to RequestDataRouter, together with a request code and a
 * Handler chosen by the caller. Two generic methods copy any map into POST body fields or GET
 * query parameters. The other methods call fixed paths under UQiAPI.BASE_SERVER_URL, and most of
 * them add the same four common fields (client_type, access_token, v, client_info), taken from
 * SpUtil and the app's version name. Each send returns at once, and results reach the caller only
 * through the router. Wherever a failure is routed, it goes under the same request code as a
 * success but carries a text beginning with "uqi" instead of a response body.
 */
package net.telvevio.xiaobihuan.common;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;
import java.util.Random;

import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.factory.RequestDataRouter;

/**
 * Callers reach this class through getInstance. It keeps no request state, so each method builds
 * its own params and HttpUtils.
 */
public class UQIOnLineDatabaseREC {

    /**
     * Set lazily by getInstance and then reused by later calls.
     */
    private static UQIOnLineDatabaseREC mUQIOnLineDatabase = null;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UQIOnLineDatabaseREC getInstance() {
        if (mUQIOnLineDatabase == null) {
            mUQIOnLineDatabase = new UQIOnLineDatabaseREC();
        }
        return mUQIOnLineDatabase;
    }

    /**
     * Sends every map entry as a form body field to url and routes either the body or a fixed
     * failure text under requestCode to mHandler. paramMap must not be null, since its entry set
     * is iterated; an empty map sends a POST with no fields.
     */
    public void getDataByPost(String url, Map<String, Object> paramMap,
                              final Handler mHandler, final int requestCode) {

        // The charset given here is used to encode the fields, so non-ASCII keys and values are
        // sent as UTF-8.
        RequestParams params = new RequestParams("UTF-8");

        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            // Each value is turned into text by concatenating it with an empty string, so an
            // Integer 3 becomes "3" and a null value becomes the text "null".
            params.addBodyParameter(entry.getKey(), entry.getValue() + "");
        }

        // send returns at once; one of the two callbacks below runs later, and only that callback
        // reaches the router.
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // The failure details from the library are dropped, so the caller always
                        // gets this same fixed text under requestCode.
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
                    }
                });
    }

    /**
     * Follows the same flow as getDataByPost, but the entries go into the query string of a GET.
     * Null values become the same "null" text, and failures produce the same fixed failure text.
     */
    public void getDataByGet(String url, Map<String, Object> paramMap, final Handler mHandler, final int requestCode) {

        RequestParams params = new RequestParams("UTF-8");

        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue() + "");
        }


        new HttpUtils().send(HttpRequest.HttpMethod.GET, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", requestCode, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, requestCode, mHandler);
                    }
                });

    }

    /**
     * 获取聊天的服务器列表数据
     *
     * @param context
     * @param mHandler
     * @param type
     * @param storeId
     * @param SERVER_IM_LIST
     */
    public void getIMList(final Context context, final Handler mHandler, String type,
                          String storeId, final int SERVER_IM_LIST) {

        // The path is appended directly to BASE_SERVER_URL; no separator is added here.
        String url = UQiAPI.BASE_SERVER_URL + "easemob/getimservicelist";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        params.addBodyParameter("type", type);

        // store_id is sent only when type is exactly "1", so a type of "2" sends no store_id even
        // when storeId is set. type must not be null, because equals is called on it.
        if (type.equals("1")) {
            params.addBodyParameter("store_id", storeId);
        }

        params.addBodyParameter("client_type", "android");
        // SpUtil is read with "" as the default, so a missing token is still sent, as an empty
        // field rather than being left out.
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        // The version name is looked up for the app's own package on every request; it is not
        // cached.
        String appVersion = AppInfo.getAppVersionName(context, context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));


        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String result = info.result;
                RequestDataRouter.getInstance().getDataResult(result, SERVER_IM_LIST, mHandler);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Unlike in the generic methods, this failure text is "uqi" followed by the
                // library's failure message, so its content changes with the error.
                RequestDataRouter.getInstance().getDataResult(
                        "uqi" + arg1, SERVER_IM_LIST, mHandler);
            }
        });
    }

    /**
     * 获取聊天的历史数据
     *
     * @param context
     * @param mHandler
     * @param map
     * @param SERVER_IM_HISTORY
     */
    public void getIMHistory(final Context context, final Handler mHandler,
                             Map<String, String> map, final int SERVER_IM_HISTORY) {

        String url = UQiAPI.BASE_SERVER_URL + "easemob/chatrecords";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // The caller's map keys differ from the field names: "user" is sent as from and "hxuser"
        // as to. page and pagesize are passed through as the strings the caller supplied.
        params.addBodyParameter("from", map.get("user"));
        params.addBodyParameter("to", map.get("hxuser"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("pagesize", map.get("pagesize"));
        // The common fields are built the same way as in getIMList: a fixed client_type, the
        // stored token and client info, and the current version name.
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context, context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String result = info.result;
                RequestDataRouter.getInstance().getDataResult(result, SERVER_IM_HISTORY, mHandler);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Failure text is "uqi" plus the library message, routed under SERVER_IM_HISTORY.
                RequestDataRouter.getInstance().getDataResult(
                        "uqi" + arg1, SERVER_IM_HISTORY, mHandler);
            }
        });
    }

    /**
     * 获取环信群成员数据
     *
     * @param mHandler
     * @param map
     * @param SERVER_IM_MEMBERS
     */
    public void getIMMembers(final Handler mHandler,
                             Map<String, String> map, final int SERVER_IM_MEMBERS) {

        String url = UQiAPI.BASE_SERVER_URL + "member/getimmember";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // This method takes no Context, so the caller must supply every common field, including
        // access_token and v, in map under these exact keys. Nothing is read from SpUtil here.
        params.addBodyParameter("client_type", map.get("client_type"));
        params.addBodyParameter("groupId", map.get("groupId"));
        params.addBodyParameter("access_token", map.get("access_token"));
        params.addBodyParameter("v", map.get("v"));
        params.addBodyParameter("client_info", map.get("client_info"));

        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String result = info.result;
                RequestDataRouter.getInstance().getDataResult(result, SERVER_IM_MEMBERS, mHandler);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Failure text is "uqi" plus the library message, routed under SERVER_IM_MEMBERS.
                RequestDataRouter.getInstance().getDataResult(
                        "uqi" + arg1, SERVER_IM_MEMBERS, mHandler);
            }
        });
    }

    /**
     * 获取聊天室的聊天记录
     *
     * @param context
     * @param mHandler
     * @param page
     * @param SERVER_HX_CHATGROUP_HISTORY
     */
    public void getIMChatGroupHistory(final Context context, final Handler mHandler,
                                      int page, final int SERVER_HX_CHATGROUP_HISTORY) {

        String url = UQiAPI.BASE_SERVER_URL + "member/chatroomrecord";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // The group id is read from SpUtil under CommDatas.HXGROUPID rather than passed in, so it
        // must have been stored earlier. page is an int turned into text, so 2 is sent as "2".
        params.addBodyParameter("groupId", SpUtil.getString(context, CommDatas.HXGROUPID, ""));
        params.addBodyParameter("page", page + "");

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context, context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                String result = info.result;
                RequestDataRouter.getInstance().getDataResult(result, SERVER_HX_CHATGROUP_HISTORY, mHandler);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Only the bare text "uqi" is routed here, without the library's message, so the
                // caller cannot tell one failure from another.
                RequestDataRouter.getInstance().getDataResult(
                        "uqi", SERVER_HX_CHATGROUP_HISTORY, mHandler);
            }
        });
    }

    /**
     * 获取搜索的历史记录
     */
    public void getSearchHistory(final Context context, final Handler mHandler,
                                 Map<String, String> map, final int SERVER_SEARCH_HISTORY) {

        String url = UQiAPI.BASE_SERVER_URL + "search/list_record";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // Only the "page" entry of map is read; any other entries are ignored.
        params.addBodyParameter("page", map.get("page"));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context, context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // This failure path sends the same fixed text as the generic methods, not
                        // the library message.
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", SERVER_SEARCH_HISTORY, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, SERVER_SEARCH_HISTORY, mHandler);
                    }
                });

    }

    /**
     * 获取热门搜索
     */
    public void getHotSearch(final Context context, final Handler mHandler,
                             Map<String, String> map, final int SERVER_HOT_SEARCH) {

        String url = UQiAPI.BASE_SERVER_URL + "search/hotlist_record";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // As in getSearchHistory, only "page" is taken from map.
        params.addBodyParameter("page", map.get("page"));

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context, context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", SERVER_HOT_SEARCH, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, SERVER_HOT_SEARCH, mHandler);
                    }
                });

    }

    /**
     * 添加搜索记录
     */
    public void addSearchHistory(final Context context, final Handler handler,
                                 String s) {

        String url = UQiAPI.BASE_SERVER_URL + "search/add_record";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // The keyword is sent as given, together with the same common fields as the other search
        // calls.
        params.addBodyParameter("keyword", s);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context, context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));

        // 结果不需要处理
        utils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    // Both callbacks are empty, so neither success nor failure posts anything to
                    // handler, and the caller cannot learn the outcome.
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                    }
                });

    }

    /**
     * 删除搜索纪录
     */
    public void deleteSearchHistory(final Context context,
                                    final Handler mHandler, final int SERVER_DELETE_SEARCH_HISTORY) {

        // Sends only the common fields, with no keyword or record id. The reply, or the fixed
        // failure text, is routed under SERVER_DELETE_SEARCH_HISTORY.
        String url = UQiAPI.BASE_SERVER_URL + "search/del_record";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(
                context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context,
                context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(
                context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", SERVER_DELETE_SEARCH_HISTORY, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, SERVER_DELETE_SEARCH_HISTORY, mHandler);
                    }
                });

    }

    /**
     * 获取用户的基本信息
     *
     * @param context
     * @param mHandler
     * @param SERVER_BASE_MSG
     */
    public void getBasicInfos(final Context context,
                              final Handler mHandler, final int SERVER_BASE_MSG) {

        // The query part is the string form of a new Random object. Random inherits Object's
        // toString, which is built from the class name and a hash code, so the text usually
        // differs from one call to the next.
        String url = UQiAPI.BASE_SERVER_URL + "member/basic?" + new Random();

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(
                context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context,
                context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(
                context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // The fixed failure text is routed under SERVER_BASE_MSG, the same code a
                        // successful reply uses.
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", SERVER_BASE_MSG, mHandler);
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, SERVER_BASE_MSG, mHandler);
                    }

                });

    }

    /**
     * Posts an order lookup in which each of the four identifiers is optional. The server receives
     * only the identifiers that were given, plus the common fields, and the reply or the fixed
     * failure text is routed under SERVER_ORDER_DETAIL.
     */
    public void getOrderDetail(final Context context,
                               final Handler mHandler, String order_id, String order_sn,
                               String wmsCustomerId, String wmsCompanyId,
                               final int SERVER_ORDER_DETAIL) {

        String url = UQiAPI.BASE_SERVER_URL + "order/detail";

        RequestParams params = new RequestParams("UTF-8");

        HttpUtils utils = new HttpUtils();

        // TextUtils.isEmpty treats null and "" alike, so with order_id "12" and order_sn "" only
        // order_id is sent. If all four identifiers are empty, the request carries only the common
        // fields.
        if (!TextUtils.isEmpty(order_id))
            params.addBodyParameter("order_id", order_id);

        if (!TextUtils.isEmpty(order_sn))
            params.addBodyParameter("order_sn", order_sn);

        if (!TextUtils.isEmpty(wmsCustomerId))
            params.addBodyParameter("wmsCustomerId", wmsCustomerId);

        if (!TextUtils.isEmpty(wmsCompanyId))
            params.addBodyParameter("wmsCompanyId", wmsCompanyId);

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(
                context, Constant.ACCESSTOKEN, ""));
        String appVersion = AppInfo.getAppVersionName(context,
                context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(
                context, Constant.CLIENTINFO, ""));

        utils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", SERVER_ORDER_DETAIL, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, SERVER_ORDER_DETAIL, mHandler);
                    }

                });
    }

    public void getMembersudalist(final Context context, final Handler mHandler, Map<String, String> map, final int SERVER_GOODS_MEMBERSUDALIST) {

        // A new random int, which may be negative, is appended after "?", so the URL usually
        // changes between calls, as in membersudalist?-1538.
        String url = UQiAPI.BASE_SERVER_URL + "goods/membersudalist?"
                + new Random().nextInt();

        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(
                context, Constant.ACCESSTOKEN, ""));

        // member_id, page and status are copied from map unchanged. Unlike token and client info,
        // they have no "" default, so a missing key gives whatever map.get returns for it.
        params.addBodyParameter("member_id", map.get("member_id"));
        params.addBodyParameter("page", map.get("page"));
        params.addBodyParameter("status", map.get("status"));

        String appVersion = AppInfo.getAppVersionName(context,
                context.getPackageName());
        params.addBodyParameter("v", appVersion);
        params.addBodyParameter("client_info", SpUtil.getString(
                context, Constant.CLIENTINFO, ""));

        HttpUtils httpUtils = new HttpUtils();
        // A separate HttpUtils is created for this call, as in every other method. The reply, or
        // the fixed failure text, is routed under SERVER_GOODS_MEMBERSUDALIST.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        RequestDataRouter.getInstance().getDataResult("uqi网络异常，请检查您的网络哦", SERVER_GOODS_MEMBERSUDALIST, mHandler);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String result = arg0.result;
                        RequestDataRouter.getInstance().getDataResult(result, SERVER_GOODS_MEMBERSUDALIST, mHandler);
                    }
                });
    }

}
