/*
 * Shows car models in a letter-indexed ListView and opens ProductListsActivity filtered by the
 * tapped model. initEventAndData wires the list and the SideBar, then posts one request whose
 * reply reaches mHandler as GET_CAR_TYPES. showCarTypes parses the reply into mEntity and builds a
 * SortAdapter from it. Item clicks read the car id and the title from mEntity's car_list and
 * first_key at the tapped position, and the SideBar jumps using the adapter's section lookup.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.SortAdapter;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONObject;

/**
 * 车型列表（carmodel/carlistall），按首字母排列；点车型进入适配该车型的商品列表
 */
@SuppressLint("HandlerLeak")
public class CarTypesActivity extends BaseActivityByGushi {
    /**
     * Used as the reply message code in getDataByPost, so the handler acts only on this response.
     */
    private static final int GET_CAR_TYPES = 1103;

    private ListView mListView;
    private SortAdapter mAdapter;
    private CarTypeListsEntity mEntity;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_CAR_TYPES) {
                stopLoading();
                showCarTypes((String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_car_types;
    }

    @Override
    protected void initEventAndData() {
        String itemName = getIntent().getStringExtra("itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(itemName) ? "车型" : itemName);
        mListView = (ListView) findViewById(R.id.lv_car_types);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarTypesActivity.this, ProductListsActivity.class);
                // Uses the same position in car_list and first_key, so each entry in one list must
                // match the entry at the same index in the other.
                intent.putExtra("car_id", carIdOf(mEntity.getCar_list().get(position)));
                intent.putExtra("itemName", mEntity.getFirst_key().get(position));
                intent.putExtra("gc_id", "");
                intent.putExtra("keyword", "");
                intent.putExtra("brand", "");
                intent.putExtra("city_id", SpUtil.getString(CarTypesActivity.this, Constant.CITYID, CommDatas.CITYID));
                startActivity(intent);
            }
        });
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar_car_types);
        sideBar.setTextView((TextView) findViewById(R.id.tv_car_letter));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // mAdapter is only set once a valid reply arrives; until then letter touches do
                // nothing.
                if (mAdapter == null) return;
                // The first character of the touched label is the section key. A negative result
                // means no model starts with that letter, and the list is not moved.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position >= 0) {
                    mListView.setSelection(position);
                }
            }
        });

        // With no network no request is made and the list stays empty.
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
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.getCarTypes,
                param, mHandler, GET_CAR_TYPES);
    }

    // 车型条目可能是 id 本身，也可能是带 car_id / id 的对象
    private static String carIdOf(Object car) {
        // For an object entry, car_id is used when present, otherwise id. An entry with neither
        // ends as null and yields an empty string.
        if (car instanceof Map) {
            Object id = ((Map<?, ?>) car).get("car_id");
            car = id != null ? id : ((Map<?, ?>) car).get("id");
        }
        if (car instanceof Number) {
            // Numbers are turned into whole-number text through longValue, so a parsed Double 12.0
            // becomes "12" rather than "12.0"; any fractional part is dropped.
            return String.valueOf(((Number) car).longValue());
        }
        return car == null ? "" : String.valueOf(car);
    }

    // 返回 {code, message, result:{first_key:[车型名], car_list:[与 first_key 一一对应的车型]}}
    private void showCarTypes(String text) {
        try {
            JSONObject jObj = new JSONObject(text);
            if (jObj.getInt("code") != 1000) {
                ToastUtil.show(this, jObj.optString("message", "没查到数据哦，亲"));
                return;
            }
            mEntity = new Gson().fromJson(jObj.getString("result"), CarTypeListsEntity.class);
        } catch (Exception e) {
            // On any parse error, a text starting with "uqi" is shown without that prefix;
            // otherwise, including null text, the generic no-data message is shown.
            ToastUtil.show(this, text != null && text.startsWith("uqi") ? text.substring(3) : "没查到数据哦，亲");
            return;
        }
        // Both lists are needed, since item clicks index into both; a reply missing either counts
        // as no data and no adapter is set.
        if (mEntity == null || mEntity.getFirst_key() == null || mEntity.getCar_list() == null) {
            ToastUtil.show(this, "没查到数据哦，亲");
            return;
        }
        mAdapter = new SortAdapter(this, mEntity);
        mListView.setAdapter(mAdapter);
    }
}
