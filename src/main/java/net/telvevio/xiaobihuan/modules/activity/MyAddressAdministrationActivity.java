/*
 * Lists the user's delivery addresses in a pull-to-refresh RecyclerView and lets the user pick the
 * default address, delete an address or edit one. The list is fetched from the server on every
 * onResume and on every swipe. Each fetch replaces the contents of mList, which the adapter shares
 * and renders. Picking a default marks the rows locally before the update request is sent; a
 * delete reloads the list only after the server confirms it. Every request first checks
 * connectivity and calls startLoading, and the matching callback calls stopLoading.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.InvoAdressAdapter;
import net.telvevio.xiaobihuan.common.entity.MyUserInformationBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressAdministrationActivity extends BaseActivityByGushi {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LinearLayoutManager linearLayoutManager;
    private InvoAdressAdapter invoAdressAdapter;
    /**
     * 下拉刷新枚举类实现
     */
    private PULL_TYPE currentType= PULL_TYPE.NORMAL;
    /**
     * This is the same list instance handed to the adapter, so it is cleared and refilled in place
     * rather than replaced. Otherwise the adapter would keep showing the old rows after
     * notifyDataSetChanged.
     */
    List<MyUserInformationBean.AddressListBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_address_administration;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar,"管理收货地址");
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        // The adapter and this activity share mList, so any change made here is only drawn after
        // notifyDataSetChanged.
        invoAdressAdapter = new InvoAdressAdapter(getContext(), mList);
        mRecycleView.setAdapter(invoAdressAdapter);
        invoAdressAdapter.setOnItemClickListener(myItemClickListener);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only in initEventAndData, means the list is reloaded when
        // the user comes back from the edit screen opened by onEditClick or btn_addAdress.
        getDataforNet();
    }

    /**
     * 界面上收货地址点击listener
     */
    InvoAdressAdapter.MyItemClickListener myItemClickListener = new InvoAdressAdapter.MyItemClickListener() {
        /**
         * 点击选择收货地址
         */
        @Override
        public void onItemClick(View view, int position) {
            //要把所有地址的is_default都变成0.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIs_default("0");
            }
            // Only one row may be default. The local rows are changed without waiting for the
            // server; the update callback shows the server's message, and a failed request
            // reloads the list.
            MyUserInformationBean.AddressListBean bean = mList.get(position);
            bean.setIs_default("1");
            String addressId = bean.getAddress_id();
            // The string "1" is passed unchanged to ApiGushi.editaddressupdate as the type
            // argument, together with the chosen row's address_id.
            getAmendAdressForNet(addressId, "1");
            invoAdressAdapter.notifyDataSetChanged();
        }

        /**
         * 删除收货地址
         */
        @Override
        public void onDeleteClick(View view, int position) {
            MyUserInformationBean.AddressListBean bean =mList.get(position);
            String isDefault = bean.getIs_default();
            String addressId = bean.getAddress_id();
            // Only an is_default of exactly "1" is blocked locally. Any other value, including
            // null (since "1".equals(null) is false), goes on to the delete request.
            if("1".equals(isDefault)){
                ToastUtil.showShort(getContext(),"默认地址不能删除！");
            }else{
                delectforNet(addressId);
            }
        }

        /**
         * 修改地址，跳转到修改界面
         */
        @Override
        public void onEditClick(View view, int position) {
            MyUserInformationBean.AddressListBean bean =mList.get(position);
            // Passes the whole row bean to the edit screen. btn_addAdress calls the overload that
            // takes a string instead.
            Navigate.startEditAddressActivity(getContext(),bean);
        }
    };

    private void getAmendAdressForNet(String address_id, String type) {
        //判断网络是否连接
        if (AppInfo.checkInternet(getContext())) {
            startLoading();
            // addressupdateCallBack calls stopLoading on both success and failure, ending the
            // startLoading call made just above.
            ApiGushi.editaddressupdate(getContext(), address_id, type, addressupdateCallBack);
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        }
    }


    /**
     * Shows the server's message whatever the code is. The list is fetched again only when the
     * update request fails.
     */
    RequestCallBack addressupdateCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject object =new JSONObject(result);
                // A body without an int "code" or a string "message" throws JSONException, which
                // is only logged. No toast is shown in that case, and the locally changed rows
                // stay as they are.
                int code = object.getInt("code");
                String message = object.getString("message");
                if(code == 1000){
                    ToastUtil.show(getContext(),message);
                }else{
                    ToastUtil.show(getContext(),message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(),"网络错误请重试！");
            // Reloading replaces the is_default values that onItemClick changed locally with the
            // ones stored on the server.
            getDataforNet();
        }
    };

    /**
     * 删除收货地址
     * @param address_id
     */
    private void delectforNet(String address_id) {
        //判断网络是否连接
        if (AppInfo.checkInternet(getContext())) {
            startLoading();
            ApiGushi.delectaddress(getContext(),address_id,delectCallBack);
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        }
    }

    /**
     * Reloads the list only when code is 1000 and message is exactly "成功". Code 1000 with any
     * other message shows "删除失败！", and any other code shows nothing.
     */
    RequestCallBack delectCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> response) {
            stopLoading();
            try {
                String result = response.result;
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code ==1000){
                    String result2 = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if("成功".equals(message)){
                        //申请刷新数据
                        getDataforNet();
                    }else{
                        ToastUtil.show(getContext(),"删除失败！");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // The rows are left as they are, since a delete only changes the list through the
            // reload on success.
            ToastUtil.show(getContext(),"网络错误请重试！");
        }
    };

    /**
     * 获取收货信息
     */
    private void getDataforNet() {
        //判断网络是否连接
        if (AppInfo.checkInternet(getContext())) {
            startLoading();
            ApiGushi.myaddressdetail(getContext(), getCityCallBack);
        } else {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
        }
    }

    /**
     * Turns a successful response into the new contents of mList and the adapter.
     */
    RequestCallBack<String> getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> response) {
            // Both callbacks stop the swipe spinner first, whatever currentType is.
            swipeRefresh.setRefreshing(false);
            // currentType is one of three enum values, so one of these branches always runs and
            // the startLoading from getDataforNet is always matched.
            if (currentType == PULL_TYPE.PULL_UP) {
                stopLoading();
            } else if (currentType == PULL_TYPE.PULL_DOWN) {
                stopLoading();
            } else if (currentType == PULL_TYPE.NORMAL) {
                stopLoading();
            }
            try {
                String json = response.result;
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String result = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", counts as empty.
                    // A toast is shown and the current rows stay on screen.
                    if (result.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    // Gson maps the result string onto MyUserInformationBean, whose address_list
                    // becomes the new rows.
                    MyUserInformationBean conList = new Gson().fromJson(result, MyUserInformationBean.class);
                    List<MyUserInformationBean.AddressListBean> list = conList.getAddress_list();
                    // Clearing and then adding keeps the adapter's list instance, so a single
                    // notifyDataSetChanged redraws everything.
                    if (mList.size() > 0) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    invoAdressAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // On failure mList is not touched, so the last loaded rows stay visible.
            swipeRefresh.setRefreshing(false);
            if (currentType == PULL_TYPE.PULL_UP) {
                stopLoading();
            } else if (currentType == PULL_TYPE.PULL_DOWN) {
                stopLoading();
            } else {
                stopLoading();
            }
            ToastUtil.show(getContext(), "请求失败请重试！");
        }
    };

    /**
     * 下拉刷新实现、
     */
    public enum PULL_TYPE {
        /**
         * currentType starts as NORMAL and the swipe listener sets PULL_DOWN. No code in this
         * class assigns PULL_UP.
         */
        PULL_UP, PULL_DOWN, NORMAL
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentType = PULL_TYPE.PULL_DOWN;
            // The swipe spinner is hidden at once, and progress is then shown by startLoading
            // inside getDataforNet. Both fetch callbacks call setRefreshing(false) again.
            swipeRefresh.setRefreshing(false);
            getDataforNet();
        }
    };

    /**
     *
     * 带地址增加收货信息
     */
    @OnClick(R.id.btn_addAdress)
    public void btn_addAdress(){
        // Opens the edit screen through the overload that takes the string "1" instead of an
        // address bean.
        Navigate.startEditAddressActivity(getContext(),"1");
    }
}
