/*
 * Shows one page at a time of the user's loan orders under four account-summary figures, with a
 * search by order number and a way to confirm receipt of an order. On creation it sets up the list
 * and search box, then sends two requests: the summary goes to resulrCallBack, which fills the
 * four text views, and the order list goes to getDataCalBack, which appends parsed orders to
 * totalData. The fields page, orderSn and isPull are shared by initData and getDataCalBack, and
 * each gesture, search or cancel adjusts them before calling initData. A confirm tap goes from the
 * adapter's listener to UQIOnLineDatabaseD together with mHandler, and codes 1605 and 1606 are
 * handled in onHandlerThread.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.adapter.MineLoanOrderAdapter;
import net.telvevio.xiaobihuan.common.entity.BaseinforEntity;
import net.telvevio.xiaobihuan.common.entity.OrdersEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

//借呗-借款订单记录
public class MineLoanOrderActivity extends BaseActivity implements TextView.OnEditorActionListener{

    private static final String TAG = "MineLoanOrderActivity";

    private Activity context;
    /**
     * The list given to the adapter; the activity only changes it in place through clear, addAll
     * and remove, each followed by notifyDataSetChanged.
     */
    private List<OrdersEntity> totalData;
    private MineLoanOrderAdapter mineLoanOrderAdapter;
    PullToRefreshListView pullToRefreshListView;
    /**
     * One-based page number sent as "page". Pull-up raises it, while pull-down, search and cancel
     * reset it to 1. A request that cannot be sent or that fails lowers it by one, but never below
     * 1.
     */
    private int page = 1;
    /**
     * Set by both pull gestures so that initData skips the progress dialog. It is cleared when the
     * network check fails and in both callbacks.
     */
    private boolean isPull = false;
    /**
     * Written in initData just before a request goes out and read back by "more", so a pull-up
     * keeps the filter: after a search for "A1", pull-up sends order_sn "A1" with page 2.
     */
    private String orderSn = "";//当前列表使用的订单号
    private OrdersEntity confirmingOrder;//确认收货的订单

    Toolbar toolbar;
    @BindView(R.id.tv_credit_lmt)
    TextView tvCreditLmt;
    @BindView(R.id.tv_freeze_funds)
    TextView tvFreezeFunds;
    @BindView(R.id.tv_available_bal)
    TextView tvAvailableBal;
    @BindView(R.id.tv_total_spending)
    TextView tvTotalSpending;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_cancle)
    TextView tvSearchCancle;

    private int curPostion;//确认收货是用

    /**
     * Order matters: the layout must be set before ButterKnife binds the annotated fields, and
     * initView() must run before initData, whose offline path and callbacks use
     * pullToRefreshListView, totalData and the adapter.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.mine_loan_order_activity);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        initView();
        initFirstData();
        initData("");
    }

    /**
     * Requests the account summary for resulrCallBack. When offline it shows a toast and returns
     * before any progress dialog is started.
     */
    private void initFirstData() {
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        RequestParams params = new RequestParams("UTF-8");
        String accestoken = SpUtil.getString(MineLoanOrderActivity.this, Constant.ACCESSTOKEN, "");
        params.addBodyParameter("access_token", accestoken);
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", ""+page);
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(MineLoanOrderActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));

        startProgressDialog("");
        ApiGushi.getBaseInfor(params,resulrCallBack);
    }

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefresh_ListView);
        // BOTH enables pull-down and pull-up, which call the two methods of the listener below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        totalData = new ArrayList<>();
        mineLoanOrderAdapter = new MineLoanOrderAdapter(MineLoanOrderActivity.this, totalData);
        mineLoanOrderAdapter.setConfirmReceivingListener(confirmReceivingListener);
        pullToRefreshListView.setAdapter(mineLoanOrderAdapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1 and empties the list before the request, so addAll
                // in onSuccess rebuilds it from the first page. The adapter is notified of the
                // cleared list at once.
                page = 1;
                isPull = true;
                if (totalData != null && totalData.size() > 0) {
                    totalData.clear();
                    mineLoanOrderAdapter.notifyDataSetChanged();
                }
                initData("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, and the offline path and onFailure lower
                // it again.
                page = page + 1;
                isPull = true;
                initData("more");
            }
        });
        edSearch.setOnEditorActionListener(this);
        //增加监听开启关闭清空按钮
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button is shown whenever the box holds at least one character.
                if (s.length() >= 1) {
                    tvSearchCancle.setVisibility(View.VISIBLE);
                } else {
                    tvSearchCancle.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests one page of loan orders. Pass "search" to filter by the order number typed in
     * edSearch; "more" keeps the order number of the previous request; any other value sends an
     * empty order_sn.
     */
    private void initData(String showType) {

        // Defaults to an empty filter; only "more" and "search" put a value here.
        String order_sn="";
        if ("more".equals(showType)) {
            order_sn = orderSn;
        }
        if ("search".equals(showType)){
            // A search starts again at page 1 and clears the list, so its results replace the rows
            // instead of being appended.
            page = 1;
            order_sn = edSearch.getText().toString();
            // An empty box only shows a prompt; no request is sent and the list is not cleared.
            if (TextUtils.isEmpty(order_sn)){
                ToastUtil.show(this,"请输入搜索内容！");
                return;
            }
            if (totalData!=null){
                totalData.clear();
                mineLoanOrderAdapter.notifyDataSetChanged();
            }
        }

        // Offline: undoes a pull-up's increment (page 3 goes back to 2), clears isPull and ends
        // the refresh indicator so the list can be pulled again. After a search, the list stays
        // empty.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            if (page > 1) {
                page = page - 1;
            }
            isPull = false;
            pullToRefreshListView.onRefreshComplete();
            return;
        }


        RequestParams params = new RequestParams("UTF-8");
        // orderSn changes only once a request is certain to be sent.
        orderSn = order_sn;
        params.addBodyParameter("order_sn", order_sn);
        String accestoken = SpUtil.getString(MineLoanOrderActivity.this, Constant.ACCESSTOKEN, "");
        params.addBodyParameter("access_token", accestoken);
        params.addBodyParameter("payment_code", "blanknote");
        params.addBodyParameter("type", "1");//1借款订单列表
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", ""+page);
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("v", AppInfo.getAppVersionName(MineLoanOrderActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(MineLoanOrderActivity.this, Constant.CLIENTINFO, ""));
        // Pull gestures already show the list's own refresh indicator, so only other requests open
        // the dialog.
        if (!isPull ) {
            startProgressDialog("");
        }
        ApiGushi.getLoanOrderList(params,getDataCalBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onHandlerThread(Message msg) {
        // Only 1605 and 1606 are acted on here; every other code falls through to the empty
        // default.
        switch (msg.what) {
            case 1605:  // 确认收货成功
                /*删除第几条*/
                if (totalData != null && totalData.size() != 0) {
                    ToastUtil.showShort(MineLoanOrderActivity.this, "确认收货成功");
                    // Removes the order that confirm() saved for this confirmation, if still listed.
                    totalData.remove(confirmingOrder);
                    mineLoanOrderAdapter.notifyDataSetChanged();
                } else {
                    mHandler.sendEmptyMessage(1602);
                }
                break;
            case 1606: // 确认收货失败
                ToastUtil.showShort(MineLoanOrderActivity.this, "确认失败");
                break;
            default:

                break;
        }
    }

    /**
     * 确认收货监听
     */
    MineLoanOrderAdapter.ConfirmReceivingListener confirmReceivingListener = new MineLoanOrderAdapter.ConfirmReceivingListener() {

        @Override
        public void confirm(int curPostion) {
            // The order is saved before the asynchronous confirmOrder call, so the 1605 reply
            // removes that order even if the list was reloaded meanwhile.
            MineLoanOrderActivity.this.curPostion = curPostion;
            confirmingOrder = totalData.get(curPostion);
            String orderid = totalData.get(curPostion).getOrder_id();

            // mHandler is passed along, and the outcome codes 1605 and 1606 are handled in
            // onHandlerThread.
            UQIOnLineDatabaseD.getInstance().confirmOrder(MineLoanOrderActivity.this, mHandler, orderid);
        }
    };

    /**
     * 本地网络请求
     */
    RequestCallBack<String> getDataCalBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> result) {


            // The cleanup runs first, so every outcome below, including an empty body or bad JSON,
            // leaves the dialog closed and the list ready for another pull.
            stopProgressDialog();
            isPull = false;
            pullToRefreshListView.onRefreshComplete();

            String str = result.result;  //返回 JsonObject对象
            if (TextUtils.isEmpty(str)) {
                Toast.makeText(MineLoanOrderActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                String msg = jo.getString("message");

                // Only code 1000 leads to parsing; for any other code the server's "message" is
                // shown.
                if (code == 1000) {
                    String stResult = jo.getString("result");
                    // A result of two characters or fewer, such as an empty array "[]", counts as
                    // no data. Otherwise the parsed orders are appended, which places a pull-up
                    // page after the rows already shown; pull-down and search have cleared the
                    // list beforehand.
                    if (stResult.length() > 2) {
                        Type listType = new TypeToken<List<OrdersEntity>>() {
                        }.getType();
                        List<OrdersEntity> ordersEntities = new Gson().fromJson(stResult, listType);
                        totalData.addAll(ordersEntities);
                        mineLoanOrderAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MineLoanOrderActivity.this, "没查到数据哦，亲", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.show(MineLoanOrderActivity.this, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(MineLoanOrderActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Same cleanup as onSuccess, so a failed pull does not leave the refresh indicator
            // spinning; a failed pull-up also steps the page back, so that page is asked for again.
            isPull = false;
            if (page > 1) {
                page = page - 1;
            }
            stopProgressDialog();
            pullToRefreshListView.onRefreshComplete();
            Toast.makeText(MineLoanOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    };




    /**
     * Handles the account-summary reply. Its "result" is parsed into BaseinforEntity, and only the
     * blanknote_info part is shown.
     */
    RequestCallBack resulrCallBack = new  RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> json) {
            stopProgressDialog();
            String str = json.result;
            if (TextUtils.isEmpty(str)) {
                Toast.makeText(MineLoanOrderActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(str);
                int code = jo.getInt("code");
                // Any code other than 1000 shows the code itself and leaves the four views
                // unchanged.
                if (code != 1000) {

                    Toast.makeText(MineLoanOrderActivity.this, "错误码=" + code, Toast.LENGTH_SHORT).show();
                    return;
                }

                String jsonresult = jo.getString("result");
                if (jsonresult.length() > 2) {
                    Gson gson = new Gson();
                    BaseinforEntity baseinforEntity = gson.fromJson(jsonresult, BaseinforEntity.class);
                    BaseinforEntity.BlanknoteInfoEntity blanknote_info = baseinforEntity.getBlanknote_info();
                    if (blanknote_info != null) {
                        String credit_lmt = blanknote_info.getCredit_lmt();
                        String total_spending = blanknote_info.getTotal_spending();
                        String freeze_funds = blanknote_info.getFreeze_funds();
                        String available_bal = blanknote_info.getAvailable_bal();

                        // Each missing or empty figure is shown as blank text. If blanknote_info
                        // as a whole is absent, all four figures show "0" instead.
                        if (!TextUtils.isEmpty(credit_lmt)){
                            tvCreditLmt.setText(credit_lmt);
                        }else {
                            tvCreditLmt.setText("");
                        }
                        if (!TextUtils.isEmpty(total_spending)){
                            tvTotalSpending.setText(total_spending);
                        }else {
                            tvTotalSpending.setText("");
                        }
                        if (!TextUtils.isEmpty(freeze_funds)){
                            tvFreezeFunds.setText(freeze_funds);
                        }else {
                            tvFreezeFunds.setText("");
                        }
                        if(!TextUtils.isEmpty(available_bal)){
                            tvAvailableBal.setText(available_bal);
                        }else {
                            tvAvailableBal.setText("");
                        }
                    }else {
                        tvCreditLmt.setText("0");
                        tvTotalSpending.setText("0");
                        tvFreezeFunds.setText("0");
                        tvAvailableBal.setText("0");
                    }

                } else {
                    Toast.makeText(MineLoanOrderActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            Toast.makeText(MineLoanOrderActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();


        }

    };


    /**
     * Wired to the cancel button through the generated binding class.
     */
    @OnClick(R.id.tv_search_cancle)
    public void onClick() {
        // Clearing the text also hides the cancel button through the watcher. The list is then
        // emptied and requested again from page 1 with no order filter, as pull-down does.
        edSearch.setText("");
        page = 1;
        totalData.clear();
        mineLoanOrderAdapter.notifyDataSetChanged();
        initData("");

    }



    /**
     * 键盘搜索监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search. True is returned for every action id,
        // so each one counts as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            initData("search");
        }
        return true;
    }
}
