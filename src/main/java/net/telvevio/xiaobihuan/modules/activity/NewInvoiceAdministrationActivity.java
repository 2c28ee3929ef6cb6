/*
 * Shows the user's invoice titles in a pull-to-refresh list and lets them pick the default, delete
 * one, edit one or add a new one. initEventAndData wires the list, the adapter's click listener
 * and the refresh listener, then getDataforNet loads the titles; its callback replaces mList and
 * redraws the adapter. Default changes and deletes change mList at once and then call the server.
 * If the server rejects the change, the reply cannot be parsed or the request fails, the list is
 * reloaded. A RESULT_OK return from the add or edit screen also reloads, and each request is
 * skipped with a toast when offline.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.NewInvoiceAdapter;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInvoiceAdministrationActivity extends BaseActivityByGushi {


    /**
     * Request codes for the add and edit screens; onActivityResult reloads the list for either one
     * when it comes back with RESULT_OK.
     */
    private static final int NEW_INVOICE_CODE = 1000;
    private static final int NEW_INVOICE_EDIT = 1001;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Starts as NORMAL and is set to PULL_DOWN only on a swipe refresh; the load callbacks read
     * it, but every branch ends loading the same way.
     */
    private PULL_TYPE currentType = PULL_TYPE.NORMAL;
    /**
     * Rows shown by the adapter; every change this class makes to the list is followed by
     * notifyDataSetChanged.
     */
    List<NewInvoiceBean.InvoiceSetListBean> mList = new ArrayList<>();


    private NewInvoiceAdapter newInvoiceAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_invoice_administration;
    }


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "发票管理");
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        newInvoiceAdapter = new NewInvoiceAdapter(getContext(), mList);
        mRecycleView.setAdapter(newInvoiceAdapter);
        newInvoiceAdapter.setOnItemClickListener(myItemClickListener);
        swipeRefresh.setOnRefreshListener(onRefreshListener);
        // Loads once at start; later loads come from a swipe refresh, a rejected or failed change,
        // or a returning child screen.
        getDataforNet();
    }

    /**
     * 请求发票列表
     */
    private void getDataforNet() {

        // Offline, no request is sent and startLoading is not called, so the list keeps whatever
        // it shows.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        // The reply arrives in getCityCallBack, which stops the loading started above.
        ApiGushi.myInvoiceTitle(getContext(), getCityCallBack);
    }

    /**
     * Handles the list reply: the server's code must be 1000 and its result string longer than two
     * characters before the rows are replaced.
     */
    RequestCallBack getCityCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The swipe spinner is cleared on every reply, success or failure.
            swipeRefresh.setRefreshing(false);

            // All three branches call stopLoading, so the indicator from startLoading is dismissed
            // whatever the pull type.
            if (currentType == PULL_TYPE.PULL_UP) {
                stopLoading();
            } else if (currentType == PULL_TYPE.PULL_DOWN) {
                stopLoading();
            } else {
                stopLoading();
            }
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                // Any other code leaves the rows as they are and shows no message.
                if (jsonObject.getInt("code") == 1000) {
                    String result1 = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", counts as no
                    // data, so it only shows a toast and the current rows stay.
                    if (result1.length() > 2) {
                        NewInvoiceBean invoiceTitleBean = new Gson().fromJson(result1, NewInvoiceBean.class);
                        List<NewInvoiceBean.InvoiceSetListBean> list = invoiceTitleBean.getInvoice_set_list();

                        // Replacing the rows instead of appending keeps a reload from adding them
                        // twice.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(list);
                        newInvoiceAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                    }
                }
            } catch (Exception e) {
                // Any error while parsing or mapping is only printed, and the user sees no
                // message.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {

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
     * 点击事件
     */
    NewInvoiceAdapter.MyItemClickListener myItemClickListener = new NewInvoiceAdapter.MyItemClickListener() {
        // Tapping a row makes it the default: the local flags change first, then the whole row is
        // sent back through getAmendInvoiceForNet with is_default "1".
        @Override
        public void onItemClick(View view, int postion) {

            if (!AppInfo.checkInternet(getContext())) {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
                return;
            }
            // Every row is set to "2" and then the tapped row to "1", so locally exactly one row
            // is the default. This happens before the server answers. If the server does not
            // accept the change, the list is reloaded from the server.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIs_default("2");
            }
            // postion is the adapter position and must be a valid index into mList, or get throws.
            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(postion);
            invoiceSetListBean.setIs_default("1");
            //获取发票id
            String id = invoiceSetListBean.getId();
            //发票抬头
            String inv_title = invoiceSetListBean.getInv_title();
            //纳税人识别号
            String tax_registration_certificate = invoiceSetListBean.getTax_registration_certificate();
            //开户银行
            String bank_name = invoiceSetListBean.getBank_name();
            //银行账号
            String bank_code = invoiceSetListBean.getBank_code();
            //单位地址
            String register_address = invoiceSetListBean.getRegister_address();
            //电话
            String register_phone = invoiceSetListBean.getRegister_phone();

            //请求网络
            getAmendInvoiceForNet(id, inv_title, tax_registration_certificate,
                    bank_name, bank_code, register_address, register_phone, "1");
            // Redraws right after the request starts, so the new default shows without waiting for
            // the server's reply.
            newInvoiceAdapter.notifyDataSetChanged();
        }

        // The default row is refused locally; any other row is removed from mList at once, and
        // then the server is asked to delete it by id.
        @Override
        public void onDeleteClick(View view, int position) {

            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(position);

            // The flag and the id are read before the row is removed, because afterwards position
            // no longer points at it.
            String is_default = invoiceSetListBean.getIs_default();
            String id = invoiceSetListBean.getId();

            // Only the exact string "1" marks the default; any other value, null included, allows
            // the delete.
            if ("1".equals(is_default)) {
                //默认地址不能删除
                ToastUtil.showShort(getContext(), "默认地址不能删除！");
            } else {
                if (!AppInfo.checkInternet(getContext())) {
                    ToastUtil.show(getContext(), R.string.network_is_not_connected);
                    return;
                }
                //移除集合中的数据
                mList.remove(position);
                newInvoiceAdapter.notifyDataSetChanged();
                //请求网络删除发票
                delectforNet(id);
            }
        }

        // Opens the edit screen for this row with NEW_INVOICE_EDIT, so a RESULT_OK return reloads
        // the list.
        @Override
        public void onEditClick(View view, int position) {
            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = mList.get(position);
            Navigate.startEditInvoiceActivity(getContext(), invoiceSetListBean, NEW_INVOICE_EDIT, "edit");
        }
    };


    /**
     * 网络删除发票
     *
     * @param id 发票id
     */
    private void delectforNet(String id) {

        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        // Each request sends the same four client fields first: the platform, the stored access
        // token (empty if none), the app version name and the stored client info. The call's own
        // fields follow.
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        params.addBodyParameter("id", id);

        // The reply goes to getDelectCallBack, which stops the loading started above.
        ApiGushi.getDelectinvoiceset(getContext(), params, getDelectCallBack);
    }

    RequestCallBack getDelectCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;

            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt and getString throw JSONException when a key is missing, which leads to
                // the catch below and a reload.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // Both codes show the server's message. The list is reloaded only when the delete
                // was not accepted.
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);

                } else {
                    ToastUtil.show(getContext(), message);
                    getDataforNet();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "删除失败");
                getDataforNet();
            }

        }

        // A transport failure reloads as well, so a locally removed row comes back if it still
        // exists on the server.
        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
            getDataforNet();
        }
    };


    /**
     * 请求网络的修改数据
     *
     * @param id                         发票id
     * @param inv_title                  发票台头
     * @param tax_registration_certifica 纳税人识别号
     * @param bank_name                  开户银行
     * @param bank_code                  银行账号
     * @param register_address           单位地址
     * @param register_phone             电话
     * @param is_default                 是否默认
     */
    private void getAmendInvoiceForNet(String id, String inv_title,
                                       String tax_registration_certifica, String bank_name,
                                       String bank_code, String register_address,
                                       String register_phone, String is_default) {

        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        params.addBodyParameter("id", id);
        params.addBodyParameter("inv_title", inv_title);
        params.addBodyParameter("tax_registration_certificate", tax_registration_certifica);
        params.addBodyParameter("bank_name", bank_name);
        params.addBodyParameter("bank_code", bank_code);
        params.addBodyParameter("register_address", register_address);
        params.addBodyParameter("register_phone", register_phone);
        // The one caller in this class always passes "1", so each request asks the server to make
        // this row the default.
        params.addBodyParameter("is_default", is_default);

        ApiGushi.getInvoicesetedit(getContext(), params, getAmendCallBack);
    }

    /**
     * Handles the reply like getDelectCallBack does: code 1000 keeps the local default choice. Any
     * other code, an unparsable reply or a failure reloads, so the flags match the server again.
     */
    RequestCallBack getAmendCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                } else {
                    ToastUtil.show(getContext(), message);
                    getDataforNet();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
                getDataforNet();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
            getDataforNet();
        }
    };


    /**
     * Both request codes lead to the same reload; other codes, or a child screen that returns
     * without RESULT_OK, leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (NEW_INVOICE_CODE == requestCode && RESULT_OK == resultCode) {
            getDataforNet();
        }

        if (NEW_INVOICE_EDIT == requestCode && RESULT_OK == resultCode) {
            getDataforNet();
        }
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Stays PULL_DOWN for all later loads, because nothing in this class sets it back.
            currentType = PULL_TYPE.PULL_DOWN;
            // Clears the swipe spinner at once and leaves progress to startLoading inside
            // getDataforNet; when offline, the spinner is still dismissed.
            swipeRefresh.setRefreshing(false);
            getDataforNet();
        }
    };

    @OnClick(R.id.btn_invoice)
    public void btn_invoice() {
        // The "new" type extra and NEW_INVOICE_CODE make onActivityResult reload the list when
        // that screen returns RESULT_OK.
        Intent intent = new Intent(getContext(), WriteInvoiceInforMationActivity.class);
        intent.putExtra("type", "new");
        startActivityForResult(intent, NEW_INVOICE_CODE);
    }

    /**
     * Only PULL_DOWN and NORMAL are ever assigned in this class; PULL_UP is compared against but
     * never set.
     */
    public enum PULL_TYPE {PULL_UP, PULL_DOWN, NORMAL}

}
