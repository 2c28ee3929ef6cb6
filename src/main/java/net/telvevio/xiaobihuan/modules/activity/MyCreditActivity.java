/*
 * Shows the member's points total and a pull-to-refresh list of point records fetched page by
 * page. loadPage posts the request with the member id from the "member_id" extra and records the
 * requested page in page. The reply comes back as a GET_POINTS message on mHandler and is parsed
 * by showPoints, which replaces the rows on page 1, appends on later pages, and rolls page back
 * when a later page is empty or fails. Pull down reloads page 1, and pull up asks for page + 1.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
 * 我的积分：当前积分和分页的积分记录（points/getpointslist）
 */
@SuppressLint("HandlerLeak")
public class MyCreditActivity extends BaseActivityByGushi {
    /**
     * Message what used to match the points reply on mHandler.
     */
    private static final int GET_POINTS = 1901;

    private TextView tvPoints;
    private TextView tvEmpty;
    private PullToRefreshListView mListView;
    /**
     * Backing list of mAdapter; rows are changed in place and followed by notifyDataSetChanged.
     */
    private List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Page currently shown; it is set to the requested page before the reply arrives, so
     * showPoints reads it to decide between replacing and appending.
     */
    private int page = 1;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_POINTS) {
                showPoints((String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_my_credit;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "我的积分");
        tvPoints = (TextView) findViewById(R.id.tv_credit_points);
        tvEmpty = (TextView) findViewById(R.id.tv_credit_empty);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_credit);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(page + 1);
            }
        });
        startLoading();
        loadPage(1);
    }

    private void loadPage(int requestPage) {
        // Offline, both the full-screen loading and the pull indicator are stopped, and page is
        // left unchanged.
        if (!AppInfo.checkInternet(this)) {
            stopLoading();
            mListView.onRefreshComplete();
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        page = requestPage;
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        param.put("pl_memberid", getIntent().getStringExtra("member_id"));
        param.put("page", requestPage);
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.getMyCredit,
                param, mHandler, GET_POINTS);
    }

    // result: {member_points, data:[{pl_points, pl_desc, pl_addtime}]}
    private void showPoints(String text) {
        stopLoading();
        mListView.onRefreshComplete();
        try {
            JSONObject jObj = new JSONObject(text);
            // Any code other than 1000 shows the server message and keeps the current rows.
            if (jObj.getInt("code") != 1000) {
                ToastUtil.show(this, jObj.optString("message"));
                return;
            }
            JSONObject result = jObj.getJSONObject("result");
            tvPoints.setText("当前积分：" + result.optString("member_points", "0"));
            JSONArray data = result.optJSONArray("data");
            if (page == 1) {
                mRows.clear();
            } else if (data == null || data.length() == 0) {
                page--;
                ToastUtil.show(this, "已加载完毕");
            }
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                String points = row.optString("pl_points");
                // Positive amounts get a plus sign, e.g. "5" becomes "+5", while "-3" is kept;
                // each row is the amount and description, with the time below.
                mRows.add((points.startsWith("-") ? points : "+" + points) + "  " + row.optString("pl_desc")
                        + "\n" + row.optString("pl_addtime"));
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On a parse error, a later page is rolled back like an empty one; text starting with
            // "uqi" is shown with those three characters removed, and anything else gets a generic
            // failure toast.
            if (page > 1) {
                page--;
            }
            ToastUtil.show(this, text != null && text.startsWith("uqi") ? text.substring(3) : "获取积分失败");
        }
        // The empty view shows whenever no rows remain, including a first page with no data.
        tvEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
