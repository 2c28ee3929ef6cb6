/*
 * Loads the city list once when the screen starts and shows it in a grid. After a connectivity
 * check, the common client parameters are posted to the city endpoint. The reply arrives on
 * mHandler as message GET_CITYS, with the raw response string in obj. The handler stops the
 * loading indicator and passes the text to showCitys, which parses it into CityEntity objects and
 * refills mList, the list CityGVAdapter reads. The "current city" label is read from SpUtil once
 * at start and is not refreshed here.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.CityGVAdapter;
import net.telvevio.xiaobihuan.common.entity.CityEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONObject;

/**
 * 选择城市（citys/cityslist）：点城市由 CityGVAdapter 保存为当前城市，并以 "ppp" 返回城市名
 */
@SuppressLint("HandlerLeak")
public class CityActivity extends BaseActivityByGushi {
    /**
     * Request code passed to getDataByPost and matched against msg.what in mHandler.
     */
    private static final int GET_CITYS = 1104;

    /**
     * Shared by reference with mAdapter, so showCitys changes it in place rather than replacing
     * it.
     */
    private List<CityEntity> mList = new ArrayList<>();
    private CityGVAdapter mAdapter;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored; only the city reply stops the loading indicator.
            if (msg.what == GET_CITYS) {
                stopLoading();
                showCitys((String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "选择城市");
        ((TextView) findViewById(R.id.tv_city_current)).setText("当前城市：" + SpUtil.getString(this, Constant.CITYNAME, ""));
        mAdapter = new CityGVAdapter(this, mList, this);
        ((GridView) findViewById(R.id.gv_city)).setAdapter(mAdapter);

        // When offline, the grid stays empty and no loading indicator is started, so there is
        // nothing left to stop.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        startLoading();
        // Asynchronous; the response text comes back through mHandler with what set to GET_CITYS.
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.getCitys,
                param, mHandler, GET_CITYS);
    }

    // 返回 {code, message, result:[{id, name}]}
    private void showCitys(String text) {
        try {
            JSONObject jObj = new JSONObject(text);
            // Any code other than 1000 counts as failure. The server message is shown, or the
            // default text if the field is absent.
            if (jObj.getInt("code") != 1000) {
                ToastUtil.show(this, jObj.optString("message", "没查到数据哦，亲"));
                return;
            }
            List<CityEntity> list = new Gson().fromJson(jObj.getString("result"),
                    new TypeToken<List<CityEntity>>() {
                    }.getType());
            // Cleared even when the result deserialises to null, so the grid empties instead of
            // keeping stale cities.
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Malformed JSON, a missing code or result field, or null text all end here. A text
            // starting with "uqi" is shown with those three characters cut off, e.g. "uqiabc"
            // shows "abc".
            ToastUtil.show(this, text != null && text.startsWith("uqi") ? text.substring(3) : "没查到数据哦，亲");
        }
    }
}
