/*
 * Shows the user's saved addresses in a swipe-to-refresh list and returns the tapped one to the
 * activity that started this screen. initEventAndData connects the RecyclerView to an adapter over
 * mList and starts the first load. A swipe reloads through the same getDataforNet path. The
 * network callback parses the response into mList and notifies the adapter. A tap packs that row's
 * fields into a result Intent and finishes. mList is shared by the adapter, the callback and the
 * click listener, so click positions index the most recent load.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ApplyForAddressAdapter;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForAddressActivity extends BaseActivityByGushi {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Records what triggered the current load. It starts as NORMAL and the swipe listener sets
     * PULL_DOWN. The callbacks read it but end loading the same way in every case.
     */
    private PULL_TYPE currentType = PULL_TYPE.NORMAL;
    public enum PULL_TYPE{PULL_UP,PULL_DOWN,NORMAL}
    private LinearLayoutManager linearLayoutManager;
    private ApplyForAddressAdapter applyForAddressAdapter;
    private List<MyUserInformationBean.AddressListBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return  R.layout.activity_applyfor_address;
    }
    /**
     * Keys in the result Intent must match the ones ApplyForInvoiceActivity reads when its
     * SELECT_ADDRESS_CODE request returns.
     */
    ApplyForAddressAdapter.MyItemClickListener myItemClickListener = new ApplyForAddressAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            MyUserInformationBean.AddressListBean addressListBean = mList.get(position);
            String address_id  = addressListBean.getAddress_id();
            String true_name = addressListBean.getTrue_name();
            String mob_phone = addressListBean.getMob_phone();
            String area = addressListBean.getArea_info();
            String detail = addressListBean.getAddress();
            // The two parts are joined with no separator: area "A" and detail "B" give "AB", which
            // the caller shows as the full address.
            String addressdetail = area+detail;
            Intent data=new Intent(getContext(), ApplyForInvoiceActivity.class);
            data.putExtra("address_id", address_id);
            data.putExtra("true_name", true_name);
            data.putExtra("mob_phone", mob_phone);
            data.putExtra("addressdetail", addressdetail);
            // setResult comes before finish so the caller's onActivityResult receives RESULT_OK
            // with these extras.
            setResult(RESULT_OK, data);
            finish();

        }
    };

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择收货地址");
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        applyForAddressAdapter = new ApplyForAddressAdapter(getContext(), mList);
        mRecycleView.setAdapter(applyForAddressAdapter);
        applyForAddressAdapter.setOnItemClickListener(myItemClickListener);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        // The initial load runs only once the adapter and listeners are in place, so the callback
        // always has an adapter to notify.
        getDataforNet();
    }
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentType = PULL_TYPE.PULL_DOWN;
            // The swipe spinner is hidden at once, and getDataforNet shows its own loading
            // indicator through startLoading instead.
            swipeRefresh.setRefreshing(false);
            getDataforNet();
        }
    };

    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Both callbacks end the loading state started in getDataforNet, whichever pull type
            // triggered the request.
            swipeRefresh.setRefreshing(false);
            if(currentType == PULL_TYPE.PULL_UP){
                stopLoading();
            }else if(currentType == PULL_TYPE.PULL_DOWN){
                stopLoading();
            }else {
                stopLoading();
            }
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only code 1000 leads to parsing; any other code is ignored without a message.
                if(1000 == code){
                    String dataStr = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", counts as no data
                    // and leaves the current list untouched.
                    if(dataStr.length()<=2){
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Gson gson = new Gson();
                    MyUserInformationBean myUserInformationBean = gson.fromJson(dataStr, MyUserInformationBean.class);
                    List<MyUserInformationBean.AddressListBean> address_list = myUserInformationBean.getAddress_list();
                    // The same list object that was given to the adapter is emptied and refilled,
                    // so a reload replaces the rows rather than appending; the adapter is then
                    // notified.
                    if(mList.size()>0){
                        mList.clear();
                    }
                    mList.addAll(address_list);
                    applyForAddressAdapter.notifyDataSetChanged();
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            swipeRefresh.setRefreshing(false);
            if(currentType == PULL_TYPE.PULL_UP){
                stopLoading();
            }else if(currentType == PULL_TYPE.PULL_DOWN){
                stopLoading();
            }else {
                stopLoading();
            }
            ToastUtil.show(getContext(), "请求失败请重试！");

        }
    };

    private void getDataforNet(){
        if(!AppInfo.checkInternet(getContext())){
            // With no connection, no request is made and startLoading is skipped, so there is no
            // loading state for a callback to end.
            ToastUtil.show(getContext(),R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.myaddressdetail(getContext(), getCityCallBack);
    }
}
