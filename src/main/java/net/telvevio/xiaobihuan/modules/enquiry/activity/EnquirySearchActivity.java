/*
 * Searches enquiries by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. Submitting a new non-empty query, refreshing and loading more all go through getData,
 * which requests page `page` with pageSize rows and records the Call in currentCall. The shared
 * callback ignores any call but the latest, stops the indicators, replaces the list on page 1 or
 * appends on later pages, and steps page back by one when a later page fails. The refreshing flag
 * blocks a second refresh or load-more while one is in flight.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.MineEnquiryAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquirySearchActivity extends BaseActivityByGushi {
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MineEnquiryAdapter mineEnquiryAdapter;
    /**
     * Last submitted query; refresh and load-more run it again, and resubmitting the same text is
     * ignored.
     */
    private String searchWord;
    /**
     * 1-based page of the latest request; advanced before a load-more request and rolled back if
     * that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set when a refresh or load-more starts, and cleared when its request ends or cannot be sent.
     */
    private boolean refreshing = false;
    /**
     * Latest request; responses to older calls are dropped so a slow earlier search cannot
     * overwrite newer results.
     */
    private Call<NewEnquiryListRequestBean> currentCall;
    List<EnquiryMiniBean> mEnquiryMiniBeanList = new ArrayList<>();
    private MineEnquiryAdapter.MyItemClickListener myItemClickListener = new MineEnquiryAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Opens the detail screen by the id of the tapped row, which relies on positions
            // matching mEnquiryMiniBeanList.
            Navigate.startMineEnquiryDetailActivity(getContext(), mEnquiryMiniBeanList.get(position).getId());
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_search;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "搜索结果");
        initSearchView();
        initAdapterView();
    }

    private void initAdapterView() {
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mineEnquiryAdapter = new MineEnquiryAdapter(getContext(), mEnquiryMiniBeanList);
        rcEnquiry.setAdapter(mineEnquiryAdapter);
        mineEnquiryAdapter.setOnItemClickListener(myItemClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ignored while a request started by refresh or load-more is still pending.
                if (refreshing) {
                    return;
                }
                page = 1;
                refreshing = true;
                getData(searchWord);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (refreshing) {
                    return;
                }
                // Example: after page 2 has loaded, load-more asks for page 3; if that fails, page
                // goes back to 2.
                page = page + 1;
                refreshing = true;
                getData(searchWord);
            }
        });
    }

    private void initSearchView() {
        searchView.setIconifiedByDefault(true);
        searchView.onActionViewExpanded();
        searchView.requestFocus();
        searchView.setSubmitButtonEnabled(true);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                if (TextUtils.isEmpty(s)) {
                    return false;
                }
                // The same word submitted again does nothing, so the list is not reloaded.
                if (TextUtils.equals(s, searchWord)) {
                    return false;
                }
                searchWord = s;
                // a new search word starts again from the first page
                page = 1;
                getData(s);
                // Returning false leaves the SearchView to run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
    }

    private void getData(String searchWord) {
        // When offline, no request is made: the indicators stop, refreshing clears, and the page
        // step is undone so the next load-more asks for the same page; currentCall keeps its
        // earlier value.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            refreshLayout();
            refreshing = false;
            if (page > 1) {
                page = page - 1;
            }
            return;
        }
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Sent as an empty value for this filter, together with the query text.
        String isOnlineOrder = "";
        Call<NewEnquiryListRequestBean> newOrderList = RetrofitHelper.getBaseApis().newEnquiryList(token, isOnlineOrder,
                searchWord, page, pageSize);
        // Recorded before enqueue so the callback can compare each call against it.
        currentCall = newOrderList;
        newOrderList.enqueue(newEnquiryListCallback);
    }

    /**
     * Stops both the refresh and load-more animations and re-enables load-more; the null check
     * covers calls that arrive after unbind has cleared the view field.
     */
    private void refreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            refreshLayout.finishLoadmore();
        }
    }

    Callback<NewEnquiryListRequestBean> newEnquiryListCallback = new Callback<NewEnquiryListRequestBean>() {
        @Override
        public void onResponse(Call<NewEnquiryListRequestBean> call, Response<NewEnquiryListRequestBean> response) {
            // A stale call changes nothing: the indicators, refreshing and page are left to the
            // latest call.
            if (call != currentCall) {
                return;
            }
            refreshLayout();
            refreshing = false;
            // These defaults send a null body to the error branch with an empty message.
            int code = 0;
            String message = "";
            NewEnquiryListRequestBean body = response.body();
            if (body != null) {
                code = body.getCode();
                message = body.getMessage();
            }
            // 1000 is the only code treated as success.
            if (1000 == code) {
                NewEnquiryListRequestBean.ResultBean result = body.getResult();
                result.getList_cnt();
                List<EnquiryMiniBean> lstData = result.getList();
                // Page 1 replaces the list and later pages append to it; for example, 10 rows from
                // page 1 and 4 from page 2 leave 14.
                if(page==1){
                    mEnquiryMiniBeanList.clear();
                }
                if (lstData != null && lstData.size() > 0) {
                    mEnquiryMiniBeanList.addAll(lstData);
                }
                mineEnquiryAdapter.notifyDataSetChanged();
            } else {
                // On a non-success code the page step is undone, so the next load-more asks for
                // the same page again.
                if (page > 1) {
                    page = page - 1;
                }
                ToastUtil.showShort(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<NewEnquiryListRequestBean> call, Throwable throwable) {
            // Same staleness rule as in onResponse; only the latest call may reset state.
            if (call != currentCall) {
                return;
            }
            refreshLayout();
            refreshing = false;
            if (page > 1) {
                page = page - 1;
            }
        }

    };
}
