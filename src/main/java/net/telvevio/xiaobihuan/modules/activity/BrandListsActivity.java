/*
 * Shows accessory brands grouped by first letter in an ExpandableListView whose groups are all
 * expanded and cannot be collapsed. initEventAndData wires the list and the letter SideBar, then
 * posts one request whose reply comes back to mHandler as message GET_BRAND_LIST. showBrands
 * parses that reply into mEntity and builds the adapter. The SideBar maps a letter to a group
 * through mEntity's first_key list. Tapping a brand opens ProductListsActivity filtered by that
 * brand and the saved city.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.BrandListsAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.entity.StoreEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONObject;

/**
 * 配件品牌列表（brand/brandlist），按首字母分组；点品牌进入该品牌的商品列表
 */
@SuppressLint("HandlerLeak")
public class BrandListsActivity extends BaseActivityByGushi {
    /**
     * Passed to getDataByPost as the reply message code, so the handler can tell this response
     * apart from other messages.
     */
    private static final int GET_BRAND_LIST = 1102;

    private ExpandableListView mListView;
    private BrandListsEntity mEntity;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the brand-list reply is handled; the reply body arrives as a String in msg.obj.
            if (msg.what == GET_BRAND_LIST) {
                stopLoading();
                showBrands((String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_brand_lists;
    }

    @Override
    protected void initEventAndData() {
        String itemName = getIntent().getStringExtra("itemName");
        setToolBar((Toolbar) findViewById(R.id.toolbar), TextUtils.isEmpty(itemName) ? "品牌" : itemName);
        mListView = (ExpandableListView) findViewById(R.id.exlv_brand_lists);
        mListView.setGroupIndicator(null);
        // 分组始终展开，点击组标题不收起
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, android.view.View v, int groupPosition, long id) {
                // Returning true consumes the click, so the list's default collapse and expand
                // toggle never runs.
                return true;
            }
        });
        SideBar sideBar = (SideBar) findViewById(R.id.sidebar_brand_lists);
        sideBar.setTextView((TextView) findViewById(R.id.tv_brand_letter));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters touched before the data arrives are ignored.
                if (mEntity == null) return;
                List<String> keys = mEntity.getFirst_key();
                // Assumes group order follows first_key order. A letter that is not in first_key
                // gives -1 and leaves the list where it is.
                int index = keys.indexOf(s);
                if (index >= 0) {
                    mListView.setSelectedGroup(index);
                }
            }
        });

        // With no network the screen stays empty and no request is sent.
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
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.getBrandsList,
                param, mHandler, GET_BRAND_LIST);
    }

    // 返回 {code, message, result:{first_key:[字母], band_list:[[{brand_id, brand_name, brand_pic}]]}}
    private void showBrands(String text) {
        try {
            JSONObject jObj = new JSONObject(text);
            if (jObj.getInt("code") != 1000) {
                ToastUtil.show(this, jObj.optString("message", "没查到数据哦，亲"));
                return;
            }
            // The result object is parsed separately by Gson after org.json has checked the code
            // field.
            mEntity = new Gson().fromJson(jObj.getString("result"), BrandListsEntity.class);
        } catch (Exception e) {
            // Any parse failure lands here. A text starting with "uqi" is shown minus that
            // three-character prefix (for example "uqiTimeout" shows "Timeout"); anything else,
            // including null, shows the generic no-data message.
            ToastUtil.show(this, text != null && text.startsWith("uqi") ? text.substring(3) : "没查到数据哦，亲");
            return;
        }
        // Both lists are needed: first_key drives the SideBar and band_list the groups, so a reply
        // missing either is treated as no data.
        if (mEntity == null || mEntity.getFirst_key() == null || mEntity.getBand_list() == null) {
            ToastUtil.show(this, "没查到数据哦，亲");
            return;
        }
        BrandListsAdapter adapter = new BrandListsAdapter(this, mHandler, mEntity);
        adapter.setChildleOnItemClick(new BrandListsAdapter.ChildleOnItemClick() {
            @Override
            public void onItemClick(StoreEntity entity, int position) {
                Intent intent = new Intent(BrandListsActivity.this, ProductListsActivity.class);
                // The brand id is passed as a String extra. The other filter extras are passed as
                // empty strings, and the city falls back to CommDatas.CITYID when none is saved.
                intent.putExtra("brand", String.valueOf(entity.getBrandId()));
                intent.putExtra("itemName", entity.getBrandName());
                intent.putExtra("gc_id", "");
                intent.putExtra("keyword", "");
                intent.putExtra("car_id", "");
                intent.putExtra("city_id", SpUtil.getString(BrandListsActivity.this, Constant.CITYID, CommDatas.CITYID));
                startActivity(intent);
            }
        });
        mListView.setAdapter(adapter);
        // Groups can only be expanded after the adapter is set; together with the group click
        // listener, this keeps every group open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }
}
