/*
 * Lists notification messages ten per page in a pull-to-refresh RecyclerView and opens a related
 * screen when one is tapped. The list loads on creation and reloads from page 1 on every resume,
 * and the refreshing flag keeps pull gestures from overlapping. Each fetch runs the network call
 * on the IO scheduler and delivers its result on the main thread, where it updates mMessageList,
 * the list the adapter shares. Tapping a row first asks the server to mark the message read, then
 * navigates by the message's action string.
 */
package net.telvevio.xiaobihuan.modules.notify.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superrtc.sdk.ALog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.notify.adapter.NotifyAdapter;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageBean;
import net.telvevio.xiaobihuan.modules.notify.bean.MessageResponseBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import retrofit2.Response;

public class NotifyActivity extends BaseActivityByGushi {
    private static final String TAG = "NotifyActivity";
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private NotifyAdapter notifyAdapter;
    /**
     * The 1-based page requested. It is moved forward by load-more and moved back by stepPageBack.
     */
    private int page = 1;
    /**
     * Set by the pull handlers before fetching and cleared by every outcome of the list request. A
     * pull while it is true is ignored.
     */
    private boolean refreshing = false;
    /**
     * Shared with the adapter. Page-1 results replace its contents and later pages append.
     */
    private List<MessageBean> mMessageList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "通知");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives mMessageList itself, so the list request and the mark-read response
        // change it in place and then notify.
        notifyAdapter = new NotifyAdapter(getContext(), mMessageList);
        mRecycleView.setAdapter(notifyAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));

        notifyAdapter.setOnItemClickListener(new NotifyAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // position indexes mMessageList, which is the list the adapter renders.
                MessageBean messageBean = mMessageList.get(position);
                String id = messageBean.getId();
                String sn = messageBean.getSn();
                // Mark-read is sent before navigating and runs on its own. It is sent even when
                // the action is null or unmatched.
                readMesseseForNet(id, position);
                //处理点击推送跳转详情
                String action = messageBean.getAction();
                // Messages without an action are only marked as read.
                if (action == null) {
                    return;
                }
                //发货提醒
                if (action.equals("send_goods")) {
                    // All three order actions open the same order detail screen for the message's
                    // sn.
                    Navigate.startOrderDetailActivity(getContext(), 0, sn);
                }//取消订单提醒
                else if (action.equals("cancel_order")) {
                    Navigate.startOrderDetailActivity(getContext(), 0, sn);
                }//一键再下单提醒
                else if (action.equals("reorder")) {
                    Navigate.startOrderDetailActivity(getContext(), 0, sn);
                }//新询价提醒
                else if (action.equals("quote_notice")) {
                    // Both quotation actions open the enquiry detail screen by sn, with an empty
                    // first argument.
                    Navigate.startMineEnquiryDetailActivity(getContext(), "", sn);
                }//重报价提醒
                else if (action.equals("requote_notice")) {
                    Navigate.startMineEnquiryDetailActivity(getContext(), "", sn);
                }//退款成功
                else if (action.equals("refund_check_yes")) {
                    // All three refund actions open the return-goods detail screen by sn.
                    Navigate.startReturnGoodsDetialsActivity(getContext(), sn);

                }//退款失败
                else if (action.equals("refund_check_no")) {
                    Navigate.startReturnGoodsDetialsActivity(getContext(), sn);
                }//确认签收
                else if (action.equals("refund_signed")) {
                    Navigate.startReturnGoodsDetialsActivity(getContext(), sn);
                }//白条功能开启
                else if (action.equals("blanknote_open")) {

                }//生意闪开白失败
                else if (action.equals("blanknote_close")) {

                }//生意闪修改额度
                else if (action.equals("blanknote_quota_change")) {

                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // While a pull request is in flight, a second pull cannot send an overlapping
                // request.
                if (!refreshing) {
                    // Page 1 makes onNext clear the list before adding, so a refresh replaces the
                    // rows.
                    page = 1;
                    refreshing = true;
                    getMesseseListForNet();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!refreshing) {
                    // The page is advanced before the request. It is stepped back when that
                    // page comes back empty or fails.
                    page++;
                    refreshing = true;
                    getMesseseListForNet();
                }
            }
        });

        // The first load runs outside the refreshing guard and uses the loading indicator started
        // inside getMesseseListForNet.
        getMesseseListForNet();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the activity resumes, replacing the current rows.
        page = 1;
        getMesseseListForNet();
    }

    private void getMesseseListForNet() {

        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        // The access token is read from shared preferences and sent with the page as text and a
        // page size of 10.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // subscribeOn moves the call onto an IO thread, bindToLifecycle ends the chain at the
        // matching lifecycle event, and observeOn delivers results on the main thread, where the
        // views and the list are touched.
        RetrofitHelper.getBaseApis().getMesseseList(accessToken, "" + page, "10")
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<MessageResponseBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MessageResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MessageResponseBean> value) {
                        // The flag and the indicators are reset before the body is inspected, so
                        // every onNext path ends the pull state.
                        refreshing = false;
                        refreshLayout();
                        stopLoading();
                        MessageResponseBean messageResponseBean = value.body();
                        // Retrofit leaves body() null for unsuccessful HTTP responses, so the
                        // requested page is moved back and a retry toast is shown.
                        if (messageResponseBean == null) {
                            stepPageBack();
                            ToastUtil.showShort(getContext(), "请求失败请重试!");
                            return;
                        }
                        ALog.e(TAG, messageResponseBean.toString());

                        int code = messageResponseBean.getCode();
                        String message = messageResponseBean.getMessage();
                        if (code == 1000) {
                            List<MessageBean> messageBeans =
                                    messageResponseBean.getResult().getList();
                            // An empty page leaves the rows as they are. At page 3, the page
                            // returns to 2, so the next load-more asks for 3 again.
                            if (messageBeans != null && messageBeans.size() > 0) {
                                if (page == 1) {
                                    mMessageList.clear();
                                }
                                mMessageList.addAll(messageBeans);
                            } else {
                                stepPageBack();
                            }
                            // One notify covers both branches. On page 1, the clear and the add
                            // both happen before it.
                            notifyAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than 1000 moves the page back and shows the server's
                            // message.
                            stepPageBack();
                            ToastUtil.showShort(getContext(), message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        refreshLayout();
                        refreshing = false;
                        stepPageBack();
                        Log.e(TAG, "onError" + e.getMessage());
                        ToastUtil.showShort(getContext(), "请求失败请重试!");
                    }

                    @Override
                    public void onComplete() {
                        // After a successful onNext the stream completes, so this repeats the
                        // cleanup. onError ends the stream without calling this.
                        stopLoading();
                        refreshLayout();
                        refreshing = false;
                        Log.e(TAG, "onCompleted");
                    }
                });
    }

    /**
     * 标记已读
     */
    private void readMesseseForNet(String id, final int position) {

        // Marking as read needs the network. When offline, only a toast is shown and the row keeps
        // its read state.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        // Sends the message id with the access token, and the response is delivered on the main
        // thread.
        RetrofitHelper.getBaseApis().readMessese(accessToken, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MessageResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MessageResponseBean> value) {
                        stopLoading();
                        MessageResponseBean messageResponseBean = value.body();
                        if (messageResponseBean == null) {
                            return;
                        }
                        ALog.e(TAG, messageResponseBean.toString());
                        int code = messageResponseBean.getCode();
                        if (code == 1000) {
                            // The list may have shrunk since the tap, for example after a page-1
                            // reload with fewer rows, so the index is bounds-checked before
                            // is_read is set to 1.
                            if (position < mMessageList.size()) {
                                mMessageList.get(position).setIs_read(1);
                                notifyAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        Log.e(TAG, "onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                        Log.e(TAG, "onCompleted");
                    }
                });
    }

    /**
     * Moves back from a page that produced no rows, never below 1, so the next load-more requests
     * that page again.
     */
    private void stepPageBack() {
        if (page > 1) {
            page--;
        }
    }

    /**
     * Ends both pull animations, and setLoadmoreFinished(false) keeps load-more enabled for the
     * next pull-up. The null check covers the bound field after unbinding.
     */
    private void refreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            refreshLayout.finishLoadmore();
        }
    }
}
