/*
 * Loads one special-topic page by special_id and shows its title, banner and goods grid.
 * initEventAndData binds lstList to a TypeHotSaleDetailsAdapter that also gets mHandler. When
 * online, it posts the request through UQIOnLineDatabaseREC with reply code GET_SPECIAL_DETAIL.
 * mHandler forwards every message to onHandlerThread. That method parses the topic reply in
 * showDetail and toasts codes 1020 and 1021, which this file never requests itself; the adapter
 * holds the same handler. showDetail rebuilds lstList in place and then sets the empty label from
 * the result.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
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
import net.telvevio.xiaobihuan.common.adapter.TypeHotSaleDetailsAdapter;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

import org.json.JSONObject;

/**
 * 专题详情：按 special_id 取专题（special/specialdetail），显示专题图和专题商品，可加入购物车
 */
@SuppressLint("HandlerLeak")
public class TypeHotSalesDetailsActivity extends BaseActivityByGushi {
    /**
     * The what-value sent with the request, so that the reply can be told apart from the other
     * codes arriving on the shared handler.
     */
    private static final int GET_SPECIAL_DETAIL = 1101;

    private ImageView ivBanner;
    private TextView tvEmpty;
    private TypeHotSaleDetailsAdapter mAdapter;
    /**
     * The same list instance as the adapter's; it is refilled in place and never reassigned.
     */
    private List<SalesEntity> lstList = new ArrayList<>();

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_type_hot_sales_details;
    }

    @Override
    protected void initEventAndData() {
        String itemName = getIntent().getStringExtra("itemName");
        // A missing or empty itemName falls back to a generic title, which showDetail may later
        // replace with the server's title.
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(itemName) ? "专题" : itemName);
        ivBanner = (ImageView) findViewById(R.id.iv_special_banner);
        tvEmpty = (TextView) findViewById(R.id.tv_special_empty);
        GridView gridView = (GridView) findViewById(R.id.gv_special_goods);
        // Passing mHandler lets messages the adapter sends reach onHandlerThread.
        mAdapter = new TypeHotSaleDetailsAdapter(this, mHandler, lstList);
        gridView.setAdapter(mAdapter);

        // When offline, no request is made, no loading starts, and tvEmpty keeps its layout
        // visibility.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // A missing saved token or client info is sent as "", and a missing saved city falls back
        // to CommDatas.CITYID.
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        param.put("special_id", getIntent().getStringExtra("special_id"));
        param.put("city_id", SpUtil.getString(this, Constant.CITYID, CommDatas.CITYID));
        startLoading();
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.getTypeTopicDetails,
                param, mHandler, GET_SPECIAL_DETAIL);
    }

    protected void onHandlerThread(Message msg) {
        switch (msg.what) {
            case GET_SPECIAL_DETAIL:
                // Only this reply ends the loading started in initEventAndData; the cart codes
                // leave it untouched.
                stopLoading();
                showDetail((String) msg.obj);
                break;
            case 1020:
                ToastUtil.show(this, "添加到购物车成功");
                break;
            case 1021:
                ToastUtil.show(this, (String) msg.obj);
                break;
            default:
                break;
        }
    }

    // 返回 {code, message, result:{title, pic_banner, goods_list:[商品]}}
    private void showDetail(String text) {
        // Any JSON problem, such as text that is not JSON or a missing code or result, jumps to
        // the catch block before lstList is cleared, so earlier goods stay shown.
        try {
            JSONObject jObj = new JSONObject(text);
            // getInt throws when code is absent, so a reply without it is handled as a failure.
            if (jObj.getInt("code") != 1000) {
                ToastUtil.show(this, jObj.optString("message", "暂无相关活动"));
            } else {
                JSONObject result = jObj.getJSONObject("result");
                String title = result.optString("title");
                // The bar may be missing, hence the null check before setting the server title.
                if (!TextUtils.isEmpty(title) && getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
                String banner = result.optString("pic_banner");
                // optString returns "" for a missing key, so the banner stays hidden unless the
                // server supplies a picture.
                if (!TextUtils.isEmpty(banner)) {
                    ivBanner.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadNormal(this, ivBanner, banner);
                }
                // A missing goods_list parses as "[]" and gives an empty list. A JSON null becomes
                // the text "null", for which Gson returns null; this is why null is checked below.
                List<SalesEntity> goods = new Gson().fromJson(result.optString("goods_list", "[]"),
                        new TypeToken<List<SalesEntity>>() {
                        }.getType());
                // Clear then addAll, so a reload replaces the goods instead of appending to them.
                lstList.clear();
                if (goods != null) {
                    lstList.addAll(goods);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // 网络失败时 text 是 "uqi网络异常…"，不是 JSON
            ToastUtil.show(this, text != null && text.startsWith("uqi") ? text.substring(3) : "获取专题失败");
        }
        // Runs after success, after a server error and after an exception, so the empty label
        // always matches the list's current contents.
        tvEmpty.setVisibility(lstList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
