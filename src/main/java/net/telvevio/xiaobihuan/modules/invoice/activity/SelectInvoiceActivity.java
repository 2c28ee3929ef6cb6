/*
 * Searches the StoreListBean entries returned by getInvoiceSelecter and opens the invoice claim
 * screen for the one tapped. Start-up sends one request with an empty query, and each submitted
 * query sends another. requestCallBack replaces the shared list with the results and switches
 * between the list area and an empty-state background. Tapping an item marks it checked and passes
 * its store name and id on, and onResume clears every check so that coming back shows none
 * selected.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.StoreListBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.invoice.adapter.SelecterAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择开发商
 */
public class SelectInvoiceActivity extends BaseActivityByGushi {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ptl_select_invoice)
    ListView mSelectListView;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.rl_nullbackground)
    RelativeLayout rl_nullbackground;
    @BindView(R.id.ll_List_item)
    LinearLayout ll_List_item;

    /**
     * Backs the adapter; its contents are replaced as a whole on each non-empty result.
     */
    List<StoreListBean> mList = new ArrayList<>();
    private SelecterAdapter selecterAdapter;


    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String jStr = responseInfo.result;
                JSONObject jObject = new JSONObject(jStr);
                int code = jObject.getInt("code");
                String message = jObject.optString("message");

                if (code == 1000) {
                    String result = jObject.getString("result");

                    // A result of two characters or fewer, such as "[]", counts as no result and
                    // shows the empty background.
                    if (result.length() <= 2) {
                        ToastUtil.show(getContext(), "没查到数据哦，亲");
                        rl_nullbackground.setVisibility(View.VISIBLE);
                        ll_List_item.setVisibility(View.GONE);
                        return;
                    }

                    List<StoreListBean> itemList = new Gson().fromJson(result, new TypeToken<List<StoreListBean>>() {
                    }.getType());

                    // Old results are cleared only when new ones arrive; an empty array keeps the
                    // previous list on screen and just shows a toast.
                    if (itemList.size() > 0) {
                        if(mList.size()> 0){
                            mList.clear();
                        }
                        rl_nullbackground.setVisibility(View.GONE);
                        ll_List_item .setVisibility(View.VISIBLE);
                        mList.addAll(itemList);
                        selecterAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(getContext(), "暂无数据！");
                    }
                } else {
                    ToastUtil.show(getContext(), message);
                    rl_nullbackground.setVisibility(View.VISIBLE);
                    ll_List_item .setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            rl_nullbackground.setVisibility(View.VISIBLE);
            ll_List_item .setVisibility(View.GONE);
            ToastUtil.show(getContext(), "网络异常，请求失败！");
        }
    };


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择开发商");

        selecterAdapter = new SelecterAdapter(getContext(), mList);
        mSelectListView.setAdapter(selecterAdapter);
        mSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                StoreListBean itemBean = mList.get(position);
                // The check mark lasts only until onResume resets it when the screen comes back
                // after the claim screen.
                itemBean.setIschecked(true);
                selecterAdapter.notifyDataSetChanged();

                String store_name = itemBean.getStore_name();
                String store_id = itemBean.getStore_id();

                Intent intent = new Intent();
                intent.putExtra("store_name",store_name);
                intent.putExtra("store_id",store_id);
                intent.setClass(getContext(), InvoiceClaimActivity.class);
                startActivity(intent);
            }
        });

        //搜索框直接开启就获取焦点
        mSearchView.requestFocusFromTouch();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getDataForNet(query);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; only a submit does.
                return false;
            }
        });

        getDataForNet("");
    }

    @Override
    protected void onResume() {

        // Stops the search box from taking focus when the screen comes back.
        mSearchView.setFocusable(false);
        if (mList != null)
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIschecked(false);
            }
        // selecterAdapter is assigned only in initEventAndData, so that method has to run before
        // the first onResume.
        selecterAdapter.notifyDataSetChanged();


        super.onResume();
    }


    private void getDataForNet(String searchStr) {
        // When offline, no request is sent and the list and background keep their current state.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }

        startLoading();
        ApiGushi.getInvoiceSelecter(getContext(), searchStr, requestCallBack);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_select_invoice;
    }
}
