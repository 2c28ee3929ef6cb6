/*
 * Shows a paged, pull-to-refresh list of reviews for the store given by the "storeid" extra.
 * loadPage stores the requested page in the field page before posting. showComments, run from
 * mHandler, reads that field to decide whether to replace the rows (page 1) or append to them. It
 * also rolls page back by one when a later page fails or comes back empty. Each review is
 * flattened into a map whose keys match the SimpleAdapter's from-array, and the star image is
 * chosen from STARS by the rounded average score. The empty-state label is updated after every
 * reply.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
 * 店铺评价：分页显示汽修店对该店铺的评价（newstore/commentlist）
 */
@SuppressLint("HandlerLeak")
public class CommentShopActivity extends BaseActivityByGushi {
    private static final int GET_COMMENTS = 1241;
    /**
     * Indexed by star count from 0 to 5, so any index used must be clamped to that range.
     */
    private static final int[] STARS = {R.drawable.comment_start_num_0, R.drawable.comment_start_num_1,
            R.drawable.comment_start_num_2, R.drawable.comment_start_num_3, R.drawable.comment_start_num_4,
            R.drawable.comment_start_num_5};

    private PullToRefreshListView mListView;
    private TextView tvEmpty;
    /**
     * Shared by reference with mAdapter; rows are cleared and appended in place.
     */
    private List<Map<String, Object>> mRows = new ArrayList<>();
    private SimpleAdapter mAdapter;
    private String storeId;
    /**
     * The page last requested, starting at 1. loadPage sets it ahead of the reply, and failures
     * undo the step so the next pull-up asks for the same page again.
     */
    private int page = 1;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_COMMENTS) {
                showComments((String) msg.obj);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_shop;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "汽修店说");
        storeId = getIntent().getStringExtra("storeid");
        tvEmpty = (TextView) findViewById(R.id.tv_comment_empty);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_comment_shop);
        // The from-keys and to-ids pair up by position. "star" holds a drawable resource id, which
        // SimpleAdapter binds to the image view.
        mAdapter = new SimpleAdapter(this, mRows, R.layout.comment_shop_item,
                new String[]{"name", "time", "star", "content", "score"},
                new int[]{R.id.tv_comment_name, R.id.tv_comment_time, R.id.iv_comment_star,
                        R.id.tv_comment_content, R.id.tv_comment_score});
        mListView.setAdapter(mAdapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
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
        // Only the first load starts the loading indicator; later loads show the list's own
        // refresh header.
        startLoading();
        loadPage(1);
    }

    private void loadPage(int requestPage) {
        // When offline no reply will come, so the indicator and refresh header are stopped here
        // and page keeps its old value.
        if (!AppInfo.checkInternet(this)) {
            stopLoading();
            mListView.onRefreshComplete();
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Recorded before the request, so showComments knows which page the reply belongs to.
        page = requestPage;
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        param.put("store_id", storeId);
        param.put("page", requestPage);
        // Fixed page size of 10 reviews.
        param.put("pagesize", 10);
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.getCommentShop,
                param, mHandler, GET_COMMENTS);
    }

    // result: [{member_name, content, product_quality, service_attitude, delivery_speed, addtime}]
    private void showComments(String text) {
        stopLoading();
        mListView.onRefreshComplete();
        try {
            JSONObject jObj = new JSONObject(text);
            if (jObj.getInt("code") != 1000) {
                // Undoes the step made by loadPage so the next pull-up retries the same page; page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(this, jObj.optString("message"));
                return;
            }
            JSONArray data = jObj.optJSONArray("result");
            // Page 1 replaces every row. An empty later page means the list is exhausted, so page
            // steps back and a notice is shown.
            if (page == 1) {
                mRows.clear();
            } else if (data == null || data.length() == 0) {
                page--;
                ToastUtil.show(this, "已加载完毕");
            }
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                int quality = row.optInt("product_quality");
                int service = row.optInt("service_attitude");
                int speed = row.optInt("delivery_speed");
                // 星级取三项评分的平均值 (0~5)
                int star = Math.max(0, Math.min(5, Math.round((quality + service + speed) / 3f)));
                Map<String, Object> item = new HashMap<>();
                item.put("name", row.optString("member_name"));
                item.put("time", row.optString("addtime"));
                item.put("star", STARS[star]);
                item.put("content", row.optString("content"));
                // Shows the three raw scores next to the averaged star image, so the rounding loss
                // stays visible.
                item.put("score", "商品质量 " + quality + "  服务态度 " + service + "  发货速度 " + speed);
                mRows.add(item);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A parse failure on a later page is rolled back the same way as a server error.
            if (page > 1) {
                page--;
            }
            ToastUtil.show(this, text != null && text.startsWith("uqi") ? text.substring(3) : "获取评价失败");
        }
        // Runs after both success and failure, so a failed first load with no rows shows the empty
        // label.
        tvEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
