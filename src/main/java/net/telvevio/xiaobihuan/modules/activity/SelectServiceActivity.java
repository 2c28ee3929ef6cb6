/*
 * Lists the service platforms available to a logged-in account and applies the one the user taps
 * through LoginUtils.settingLoginParamater. When the "type" extra equals "1", the list comes from
 * a fresh login request using the saved username, password and device token, sent from
 * initEventAndData and again in every onResume. Otherwise it comes from the Login2Bean passed in
 * the intent. mList is the one list shared by the adapter, the network callback and the click
 * listener, so it is cleared and refilled in place rather than replaced, and a single platform is
 * applied without a tap.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.SelectServiceAdapter;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectServiceActivity extends BaseActivityByGushi {
    private static final String TAG = "SelectServiceActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_recycleView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Never reassigned, so the adapter built in initEventAndData keeps seeing every refill.
     */
    List<Login2Bean.PlatformListBean> mList = new ArrayList<>();
    private List<Login2Bean.PlatformListBean> platform_list;
    private Login2Bean login2Bean;
    // Set once the only platform has been chosen, so a second reply (onResume asks again) does
    // not choose it twice.
    private boolean autoSelected = false;
    private SelectServiceAdapter selectServiceAdapter;
    private String type;
    private String username;
    private String passworld;
    private String usertruename;

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择服务");
        // The navigation button opens LoginActivity2 without finishing this activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                Intent intent = new Intent(getContext(), LoginActivity2.class);

                startActivity(intent);
            }
        });
        type = getIntent().getStringExtra("type");

        if ("1".equals(type)) {
            getLoginforNet();

        } else {
            login2Bean = (Login2Bean) getIntent().getSerializableExtra("login2Bean");
            // A missing bean leaves mList empty, so the list shows nothing.
            if (login2Bean != null) {
                platform_list = login2Bean.getPlatform_list();
                mList.clear();
                mList.addAll(platform_list);
            }
        }

        // This check sees the list taken from the intent; the network reply is checked separately
        // in getCallBack.
        if (mList != null && mList.size() == 1) {
            Login2Bean.PlatformListBean platformListBean = mList.get(0);
            LoginUtils.settingLoginParamater(getContext(), platformListBean);
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectServiceAdapter = new SelectServiceAdapter(getContext(), mList);
        mRecyclerView.setAdapter(selectServiceAdapter);
        selectServiceAdapter.setOnItemClickListener(myItemClickListener);

    }

    private void getLoginforNet() {
        // Without a connection only a toast is shown and mList keeps whatever it already held.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();

        // The credentials are kept in fields so onSuccess can save the same values back after a
        // successful reply.
        loginName = SpUtil.getString(getContext(), Constant.USERNAME, "");
        loginPassWord = SpUtil.getString(getContext(), Constant.PASSWORLD, "");
        String deviceToken = SpUtil.getString(getContext(), Constant.DEVICE_TOKEN, "");
        ApiGushi.loginfornet(getContext(), loginName, loginPassWord, deviceToken, getCallBack);
    }

    private String loginName;
    private String loginPassWord;
    RequestCallBack getCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> info) {
            stopLoading();
            String result = info.result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // Only code 1000 counts as success; any other code, a JSON parse error or an HTTP
                // failure shows the same toast.
                if (code == 1000) {

                    String resultStr = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "{}" or "[]", is treated as
                    // empty and rejected before Gson parses it.
                    if (resultStr.length() <= 2) {
                        ToastUtil.show(getContext(), "退出失败，请稍后重试！");
                        return;
                    }
                    Gson gson = new Gson();
                    login2Bean = gson.fromJson(resultStr, Login2Bean.class);

                    List<Login2Bean.PlatformListBean> platform_list = login2Bean.getPlatform_list();
                    mList.clear();
                    mList.addAll(platform_list);

                    // The adapter has to be told because mList was changed in place.
                    selectServiceAdapter.notifyDataSetChanged();
                    SpUtil.putString(getContext(), Constant.USERNAME, loginName);
                    SpUtil.putString(getContext(), Constant.PASSWORLD, loginPassWord);
                    if (mList.size() == 1 && !autoSelected) {
                        autoSelected = true;
                        LoginUtils.settingLoginParamater(getContext(), mList.get(0));
                    }
                } else {
                    ToastUtil.show(getContext(), "退出失败，请稍后重试！");
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
                ToastUtil.show(getContext(), "退出失败，请稍后重试！");
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            // stopLoading runs on success and failure alike, so the indicator started in
            // getLoginforNet is dismissed either way.
            stopLoading();
            ToastUtil.show(getContext(), "退出失败，请稍后重试！");
        }
    };

    SelectServiceAdapter.MyItemClickListener myItemClickListener = new SelectServiceAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mList, the same list the adapter renders.
            Login2Bean.PlatformListBean platformListBean = mList.get(position);
            LoginUtils.settingLoginParamater(getContext(), platformListBean);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_select_service;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the request on each resume, including the first, so the list is fetched again
        // whenever the screen comes back to the foreground.
        if ("1".equals(type)) {
            getLoginforNet();
        }
    }


}
