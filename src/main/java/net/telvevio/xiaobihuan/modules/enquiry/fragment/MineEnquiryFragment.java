/*
 * Shows the user's enquiries for one status, loaded page by page from a remote API into a
 * RecyclerView. Pull-to-refresh, load-more, refresh(), relead() and an EventBus event each reset
 * or advance the page counter and then call initData. initData either gives up when offline or
 * enqueues a request, and its callback replaces or appends rows in the shared list and notifies
 * the adapter. On a failed call or a non-success code the page counter is stepped back, so the
 * next load-more asks for the same page again. If the hosting activity implements
 * TitleChangeListener, it receives the total count for this status.
 */
package net.telvevio.xiaobihuan.modules.enquiry.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.event.SwipeReportListEvent;
import net.telvevio.xiaobihuan.common.interfaces.TitleChangeListener;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.MineEnquiryAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的询价
 */

public class MineEnquiryFragment extends BaseFragmentByGushi {
    private static final String TAG = "MineEnquiryFragment";
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Status codes are sent as the request's status parameter and are also parsed with
     * Integer.valueOf for the title callback, so they must stay numeric strings.
     */
    public static final String STATUE_ENQUIRY_ALL = "0";
    public static final String STATUE_ENQUIRY_WAIT = "1";
    public static final String STATUE_ENQUIRY_FINISH = "2";
    public static final String STATUE_ENQUIRY_OVERDUE = "3";
    public static final String STATUE_ENQUIRY_DEAL = "4";
    /**
     * Argument key for the status; when the key is missing, the fragment falls back to
     * STATUE_ENQUIRY_ALL.
     */
    public static final String KEY_ENQUIRY_STATUE = "enquiry_statue";
    private TitleChangeListener mTitleChangeListener;
    private MineEnquiryAdapter mineEnquiryAdapter;
    private String curEnquiryStatue = STATUE_ENQUIRY_ALL;
    /**
     * The page is 1-based. Page 1 replaces the rows and any higher page appends to them.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by the gesture listeners and refresh() while their request is pending, and those entry
     * points return early while it is true; cleared by the callback or by the offline path.
     */
    private boolean refreshing = false;

    /**
     * The adapter is built over this same list instance, so clearing or adding here and then
     * calling notifyDataSetChanged updates the rows.
     */
    List<EnquiryMiniBean> mEnquiryMiniBeanList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        // Views and the adapter are set up first so the callback of the first request has an
        // adapter to notify.
        initView();
        // Read before initData because the first request sends this status.
        curEnquiryStatue = getArguments().getString(KEY_ENQUIRY_STATUE, STATUE_ENQUIRY_ALL);
        Activity activity = getContext();
        if (activity instanceof TitleChangeListener)
            mTitleChangeListener = (TitleChangeListener) activity;
        initData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads page 1 without checking or setting the refreshing flag.
     */
    public void relead(){
        page = 1;
        initData();
    }


    private void initView() {
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mineEnquiryAdapter = new MineEnquiryAdapter(getContext(), mEnquiryMiniBeanList);
        rcEnquiry.setAdapter(mineEnquiryAdapter);
        mineEnquiryAdapter.setOnItemClickListener(myItemClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Skipping while a request is pending keeps the page counter from being moved
                // twice.
                if (refreshing)
                    return;
                page = 1;
                refreshing = true;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (refreshing)
                    return;
                // The page is advanced before the request. For example, page 3 becomes 4, and if
                // that call fails the callback steps it back to 3.
                page++;
                refreshing = true;
                initData();
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators; setLoadmoreFinished(false) keeps load-more
     * available. The null check lets it run when the view field is not bound.
     */
    private void refreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            refreshLayout.finishLoadmore();
        }
    }

    public void refresh() {
        if (refreshing)
            return;
        page = 1;
        refreshing = true;
        initData();
    }

    private void initData() {
        //没有联网提示
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            if (page > 1)
                page--;
            refreshLayout();
            refreshing = false;
            return;
        }
        // The token comes from shared preferences, with an empty string if none is stored, and is
        // sent with the status, page and page size of 10.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        RetrofitHelper.getBaseApis().newEnquiryList(accessToken, curEnquiryStatue, page, pageSize).enqueue(newEnquiryListCallback);
    }

    private MineEnquiryAdapter.MyItemClickListener myItemClickListener = new MineEnquiryAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the backing list directly, so it relies on adapter rows
            // matching mEnquiryMiniBeanList.
            Navigate.startMineEnquiryDetailActivity(getContext(),
                    mEnquiryMiniBeanList.get(position).getId());
        }
    };

    Callback<NewEnquiryListRequestBean> newEnquiryListCallback = new Callback<NewEnquiryListRequestBean>() {
        @Override
        public void onResponse(Call<NewEnquiryListRequestBean> call, Response<NewEnquiryListRequestBean> response) {
            // Indicators stop and the flag clears first, whatever the outcome.
            refreshLayout();
            refreshing = false;
            // With a null body the code stays 0, so the else branch runs with an empty message.
            int code = 0;
            String msg = "";
            NewEnquiryListRequestBean newEnquiryListRequestBean = response.body();
            if (newEnquiryListRequestBean != null) {
                code = newEnquiryListRequestBean.getCode();
                msg = newEnquiryListRequestBean.getMessage();
            }
            // 1000 is the success code; in this branch the body is non-null, since code is only
            // set from it.
            if (1000 == code) {
                NewEnquiryListRequestBean.ResultBean resultBean = newEnquiryListRequestBean.getResult();
                String counts = resultBean.getList_cnt();
                if (mTitleChangeListener != null)
                    mTitleChangeListener.onMyTitleChange(Integer.valueOf(curEnquiryStatue), counts);
                List<EnquiryMiniBean> list = resultBean.getList();
                // A null or empty list on a later page leaves the rows as they were.
                if (page == 1)
                    mEnquiryMiniBeanList.clear();
                if (list != null && list.size() > 0)
                    mEnquiryMiniBeanList.addAll(list);
                mineEnquiryAdapter.notifyDataSetChanged();
            } else {
                // A rejected load-more is undone here too, so page 2 goes back to 1.
                if (page > 1)
                    page--;
                ToastUtil.showShort(getContext(), msg);
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryListRequestBean> call, Throwable t) {
            // The page is rolled back with no toast.
            if (page > 1)
                page--;
            refreshLayout();
            refreshing = false;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes the host; getContext() returns an Activity in this base class, as
                // the assignment in initEventAndData shows.
                getContext().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe()
    public void SwipeReportListEvent(SwipeReportListEvent event) {
        // Clears the rows, then reloads page 1 with the current status.
        if (mEnquiryMiniBeanList != null)
            mEnquiryMiniBeanList.clear();
        mineEnquiryAdapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super keeps events from reaching the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_enquiry_fragment;
    }
}
