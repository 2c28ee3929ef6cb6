/*
 * Lists the user's browsed goods page by page in a pull-to-refresh list, with a button that clears
 * the whole history. loadPage records the requested page in page before asking UQIOnLineDatabaseD.
 * Every reply comes back to mHandler, which passes it to onHandlerThread. There the code either
 * replaces or extends mList, or rolls page back, depending on which page was asked for. The
 * empty-state text is shown whenever mList ends up empty.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.BrowsingHistoryAdapter;
import net.telvevio.xiaobihuan.common.entity.BrowsingHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 我的浏览历史：分页列出看过的商品（flowstat/list_records），点商品看详情，可一键清空
 */
@SuppressLint("HandlerLeak")
public class BrowsingHistoryActivity extends BaseActivityByGushi {
    private PullToRefreshListView mListView;
    private TextView tvEmpty;
    private List<BrowsingHistoryEntity> mList = new ArrayList<>();
    private BrowsingHistoryAdapter mAdapter;
    /**
     * Holds the last requested page, not the last loaded one. onHandlerThread reads it to decide
     * between replacing and appending, and steps it back when a later page fails or comes back
     * empty.
     */
    private int page = 1;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandlerThread(msg);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "浏览历史");
        tvEmpty = (TextView) findViewById(R.id.tv_history_empty);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_history);
        mAdapter = new BrowsingHistoryAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1, which replaces the list when the reply
                // arrives.
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after the current one; the reply is appended.
                loadPage(page + 1);
            }
        });
        findViewById(R.id.tv_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to clear, so no dialog and no request.
                if (mList.isEmpty()) {
                    return;
                }
                new AlertDialog.Builder(getContext()).setMessage("确定清空浏览历史吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // id 为空表示清空全部记录
                                Map<String, String> map = new HashMap<>();
                                map.put("id", "");
                                // The reply to this call arrives on mHandler like the page loads;
                                // code 1704 marks success.
                                UQIOnLineDatabaseD.getInstance().getBrowsingHistoryEmpty(getContext(), mHandler, map);
                            }
                        }).show();
            }
        });
        startLoading();
        loadPage(1);
    }

    private void loadPage(int requestPage) {
        if (!AppInfo.checkInternet(this)) {
            // Ends both the loading dialog and the pull gesture, since no reply will come to do
            // it, and leaves page unchanged.
            stopLoading();
            mListView.onRefreshComplete();
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Set before the request so that the reply handler knows whether this was a first page or
        // a later one.
        page = requestPage;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(requestPage));
        UQIOnLineDatabaseD.getInstance().getBrowsingHistory(this, mHandler, map);
    }

    protected void onHandlerThread(Message msg) {
        // Every reply ends the loading dialog and any pull gesture in progress, whatever its code.
        stopLoading();
        mListView.onRefreshComplete();
        switch (msg.what) {
            case 1701:
                // A first page replaces the current rows, so a pull-down refresh does not
                // duplicate items.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll((List<BrowsingHistoryEntity>) msg.obj);
                break;
            case 1702:
                // 没有更多数据：回到上一页，首页为空时清空列表
                if (page == 1) {
                    mList.clear();
                } else {
                    // Stepping back means the next pull-up asks for the same page again; if page 3
                    // returns no data, page drops to 2 and the next pull-up requests 3.
                    page--;
                    ToastUtil.show(this, "已加载完毕");
                }
                break;
            case 1704:
                mList.clear();
                ToastUtil.show(this, "浏览历史已清空");
                break;
            case 1703:
            case 1705:
                // On an error the page is rolled back the same way so it can be retried; page 1
                // stays at 1. msg.obj holds the error text.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(this, (String) msg.obj);
                break;
            default:
                break;
        }
        mAdapter.notifyDataSetChanged();
        // Evaluated after every reply, so the empty text follows the list even after a clear or a
        // failed first load.
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
