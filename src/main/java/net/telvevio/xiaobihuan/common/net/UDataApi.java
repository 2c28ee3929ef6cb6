package net.telvevio.xiaobihuan.common.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;

/**
 * UQi 数据服务 (UQiAPI.U_QI_DATA_ROOT), 返回 {code:"000000", message, body}, 由调用方的回调解析
 */
public class UDataApi {

    // VIN 查车型
    private static final String cartypeByVin = "api/uqi/cartypeByVin";
    // 根据品牌查车系
    private static final String seriesListByBrandId = "api/uqi/seriesListByBrandId";
    // 根据车系查车型年款
    private static final String modelList = "api/uqi/modelList";

    private static UDataApi mUDataApi;

    public static synchronized UDataApi getInstance() {
        if (null == mUDataApi) {
            mUDataApi = new UDataApi();
        }
        return mUDataApi;
    }

    /** VIN 码查车型, params 由调用方填好(vinCode, source 及公共参数) */
    public static void getCartypeByVin(Context context, RequestParams params, RequestCallBack callBack) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UQiAPI.U_QI_DATA_ROOT + cartypeByVin, params, callBack);
    }

    /** 车系列表 */
    public void apiUqiSeriesListByBrandId(Context context, String brandId, RequestCallBack callBack) {
        RequestParams params = getCommonParams(context);
        params.addBodyParameter("brandId", brandId);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UQiAPI.U_QI_DATA_ROOT + seriesListByBrandId, params, callBack);
    }

    /** 车型及年款列表 */
    public void apiUqiModelList(Context context, String seriesId, String engine, String year, RequestCallBack callBack) {
        RequestParams params = getCommonParams(context);
        params.addBodyParameter("seriesId", seriesId);
        params.addBodyParameter("engine", engine);
        params.addBodyParameter("year", year);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UQiAPI.U_QI_DATA_ROOT + modelList, params, callBack);
    }

    private RequestParams getCommonParams(Context context) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(context, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(context, context.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(context, Constant.CLIENTINFO, ""));
        return params;
    }
}
