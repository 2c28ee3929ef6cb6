/*
 * Works in two modes chosen by the "type" extra. Browse mode lists the user's coupons and lets a
 * code be bound. Selection mode lists coupons usable for the store and order described by the
 * intent extras, and returns the user's choice. Both requests go through post, which checks
 * connectivity, starts the loading indicator and sends commonParam plus the request's own keys.
 * One handler receives both replies and dispatches on msg.what after checking for code 1000.
 * mCoupons holds the raw JSON objects and mRows the display strings. In selection mode mRows has
 * one extra leading row, so list position p maps to coupon p-1.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 优惠券：type "3" 查看和绑定我的券，否则结算时选店铺可用的券，返回 "店铺ID&券码&金额" 或 "店铺ID&&未使用"
 */
@SuppressLint("HandlerLeak")
public class CouponActivity extends BaseActivityByGushi {
    /**
     * Request codes for the list and bind replies. Both arrive on mHandler, which stops the
     * loading indicator for any message.
     */
    private static final int GET_COUPONS = 2001;
    private static final int BIND_COUPON = 2002;
    private static final String NOT_USED = "未使用";

    private boolean isBrowse;
    private String storeId;
    /**
     * Coupon code passed in through "couponids". It is sent with the list request and marks the
     * matching row as already chosen.
     */
    private String selectedCode;
    private TextView tvEmpty;
    private EditText etCode;
    private List<JSONObject> mCoupons = new ArrayList<>();
    private List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before any what check, so every reply ends the indicator.
            stopLoading();
            String text = (String) msg.obj;
            try {
                JSONObject jObj = new JSONObject(text);
                // A non-1000 code shows the server message for either request and leaves the
                // current list as it was.
                if (jObj.getInt("code") != 1000) {
                    ToastUtil.show(getContext(), jObj.optString("message"));
                } else if (msg.what == GET_COUPONS) {
                    showCoupons(jObj.optJSONArray("result"));
                } else if (msg.what == BIND_COUPON) {
                    ToastUtil.show(getContext(), "绑定成功");
                    etCode.setText("");
                    // After a successful bind the list is fetched again, so the new coupon
                    // appears.
                    loadCoupons();
                }
            } catch (Exception e) {
                // The same fallback text is used whether the failed reply was a list or a bind.
                ToastUtil.show(getContext(), text != null && text.startsWith("uqi") ? text.substring(3) : "获取优惠券失败");
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("titleName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(title) ? "优惠券" : title);
        isBrowse = "3".equals(intent.getStringExtra("type"));
        // Normalised to "" so the returned result string never contains the word null for the
        // store.
        storeId = intent.getStringExtra("store") == null ? "" : intent.getStringExtra("store");
        selectedCode = intent.getStringExtra("couponids");
        tvEmpty = (TextView) findViewById(R.id.tv_coupon_empty);
        etCode = (EditText) findViewById(R.id.et_coupon_code);
        // The code input and bind button are shown only in browse mode.
        findViewById(R.id.ll_coupon_bind).setVisibility(isBrowse ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_coupon_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(getContext(), "请输入优惠券券码");
                    return;
                }
                Map<String, Object> param = commonParam();
                param.put("coupon_code", code);
                post(UQiAPI.setCoupon, param, BIND_COUPON);
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_coupon);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In browse mode rows are for viewing only, and tapping does nothing.
                if (isBrowse) {
                    return;
                }
                // 第一行是“不使用优惠券”
                String result = position == 0 ? storeId + "&&" + NOT_USED
                        : storeId + "&" + mCoupons.get(position - 1).optString("coupon_code")
                        + "&" + mCoupons.get(position - 1).optString("coupon_price");
                // Returned under key "result". For store "12", row 0 yields "12&&未使用", and row 2
                // yields "12&", then the code, "&" and the price of mCoupons.get(1).
                setResult(RESULT_OK, new Intent().putExtra("result", result));
                finish();
            }
        });
        loadCoupons();
    }

    private void loadCoupons() {
        Map<String, Object> param = commonParam();
        // Browse mode sends only the common parameters, with no store or order filters.
        if (isBrowse) {
            post(UQiAPI.getCoupon, param, GET_COUPONS);
            return;
        }
        Intent intent = getIntent();
        param.put("store_id", storeId);
        param.put("goods_id", intent.getStringExtra("goods"));
        param.put("gc_id", intent.getStringExtra("class"));
        param.put("payment", intent.getStringExtra("payment"));
        param.put("orderamount", intent.getStringExtra("orderamount"));
        // The order figures come straight from intent extras; any missing extra is sent as null.
        param.put("couponids", selectedCode);
        post(UQiAPI.getStoreCoupon, param, GET_COUPONS);
    }

    /**
     * Builds a new map on each call, because callers add request-specific keys to it.
     */
    private Map<String, Object> commonParam() {
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        return param;
    }

    private void post(String path, Map<String, Object> param, int requestCode) {
        // When offline no request is sent and no indicator is started, so mHandler receives
        // nothing.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + path, param, mHandler, requestCode);
    }

    // result: [{coupon_code, coupon_price, coupon_title, coupon_limit, end_time}]
    private void showCoupons(JSONArray array) {
        mCoupons.clear();
        mRows.clear();
        // In selection mode the opt-out row is present even when no coupons come back, so the user
        // can always choose no coupon.
        if (!isBrowse) {
            mRows.add("不使用优惠券");
        }
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject coupon = array.optJSONObject(i);
            mCoupons.add(coupon);
            String code = coupon.optString("coupon_code");
            // Two lines per row: price and title, then the minimum order amount and the expiry
            // date.
            mRows.add("￥" + coupon.optString("coupon_price") + "  " + coupon.optString("coupon_title")
                    + "\n满" + coupon.optString("coupon_limit") + "元可用  有效期至" + coupon.optString("end_time")
                    + (!TextUtils.isEmpty(code) && code.equals(selectedCode) ? "  （已选）" : ""));
        }
        mAdapter.notifyDataSetChanged();
        // Checks mCoupons rather than mRows, because the opt-out row keeps mRows non-empty in
        // selection mode.
        tvEmpty.setVisibility(mCoupons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
