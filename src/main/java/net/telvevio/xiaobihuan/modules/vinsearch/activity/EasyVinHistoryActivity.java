/*
 * Shows the user's history of vehicle lookups as a list and lets them open an entry or delete
 * records. On start it reads the launch extras and attaches the adapter to recordBeans. It then
 * posts a request for the first page of history; getHistoryCallBack refills recordBeans and shows
 * or hides the clean button. Single-row deletes and the clean button both call clearHistoryRecord.
 * Its callback reloads the whole list when the server answers code 1000, so the screen always
 * shows server state after a delete. recordBeans is only cleared and refilled in place, and each
 * change is followed by notifyDataSetChanged.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ziyeyouhu.library.KeyboardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.VinSearchRecordAdapter2;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyVinHistoryActivity extends BaseActivityByGushi {
    private static final String TAG = VinHistoryActivity.class.getSimpleName();
    public static final String INTENT_KEY_BOOT_TYPE = "boot_type";
    public static final String BOOT_TYPE_IM = "im";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rc_search_record)
    RecyclerView rcSearchRecord;
    @BindView(R.id.ll_vin_record)
    LinearLayout llVinRecord;
    @BindView(R.id.sv_root_view)
    ScrollView svRootView;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private VinSearchRecordAdapter2 vinSearchRecordAdapter;

    /**
     * Starts as an empty string and is reset to one if the extra is absent, so it is never null
     * after initEventAndData.
     */
    private String bootType = "";

    /**
     * Backing list handed to the adapter. Every callback mutates this same instance and never
     * replaces it.
     */
    private List<VinHistoryEntity> recordBeans = new ArrayList<>();
    /**
     * Plate passed in by the caller under the "plate" extra; it stays null when the extra is
     * missing.
     */
    private String plate;

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "历史记录");

        bootType = getIntent().getStringExtra(INTENT_KEY_BOOT_TYPE);
        if (bootType == null)
            bootType = "";

        plate = getIntent().getStringExtra("plate");

        // The adapter is built before the request is sent, so the response callback always finds
        // vinSearchRecordAdapter set.
        initAdapter();
        getListVinRecord();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_vin_history;
    }


    /**
     * Handles the history response: code 1000 fills the list, while any other code or a malformed
     * body shows a toast.
     */
    RequestCallBack getHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            // Stops the spinner first so it closes on every path, including the early return and
            // the JSON error branch.
            stopLoading();
            String result = stringResponseInfo.result;

            ALog.json(TAG, result);

            // An empty body leaves the current list and button state unchanged.
            if (TextUtils.isEmpty(result)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);

                // getInt and getString throw JSONException when a key is missing; that exception
                // is caught below and shown as a toast.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");

                if (code == 1000) {
                    String data = jsonObject.getString("result");
                    // The result is read as text, so an empty array arrives as "[]", whose length
                    // is 2; anything that short is treated as no records and empties the list.
                    if (data.length() <= 2) {
                        tvClean.setVisibility(View.GONE);
                        recordBeans.clear();
                        vinSearchRecordAdapter.notifyDataSetChanged();
                        return;
                    }

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<VinHistoryEntity>>() {
                    }.getType();

                    // Gson uses the TypeToken to parse the JSON array into a list of
                    // VinHistoryEntity.
                    List<VinHistoryEntity> lists = gson.fromJson(data, type);
                    // A non-empty list replaces the old contents wholesale, because only page 1 is
                    // ever requested.
                    if (lists.size() > 0) {
                        recordBeans.clear();
                        recordBeans.addAll(lists);
                        vinSearchRecordAdapter.notifyDataSetChanged();

                        tvClean.setVisibility(View.VISIBLE);
                        // The listener is set again on each successful load, replacing the
                        // previous one. It sends the delete request with an empty id and position
                        // 0.
                        tvClean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearHistoryRecord("", 0);
                            }
                        });
                    } else {
                        // An empty parsed list only hides the clean button; recordBeans keeps
                        // whatever it held before.
                        tvClean.setVisibility(View.GONE);
                    }
                    vinSearchRecordAdapter.notifyDataSetChanged();
                } else if (code == 1001) {
                    Toast.makeText(EasyVinHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EasyVinHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Posts the access token, app version and client info from shared preferences, plus fixed
     * paging of page 1 with pagesize 10 and goods_type 1. At most the first ten records are asked
     * for.
     */
    private void getListVinRecord() {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(EasyVinHistoryActivity.this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(EasyVinHistoryActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(EasyVinHistoryActivity.this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("goods_type", "1");
        // Connectivity is checked before startLoading, so no spinner is shown when offline.
        if (!AppInfo.checkInternet(EasyVinHistoryActivity.this)) {//判断网络连接
            ToastUtil.show(EasyVinHistoryActivity.this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getListVinRecord(getContext(), params, getHistoryCallBack);
    }

    private void initAdapter() {
        vinSearchRecordAdapter = new VinSearchRecordAdapter2(this, recordBeans);
        vinSearchRecordAdapter.setOnItemClickListener(mRecordItemClick);
        vinSearchRecordAdapter.setOnDelClickListener(mDelItemClick);
        rcSearchRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcSearchRecord.setAdapter(vinSearchRecordAdapter);
    }

    /**
     * Opens the part search for the tapped record, passing its model_name and level_id.
     */
    private VinSearchRecordAdapter2.MyItemClickListener mRecordItemClick = new VinSearchRecordAdapter2.MyItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            VinHistoryEntity entity = recordBeans.get(position);

            String model_name = entity.getModel_name();
            String level_id = entity.getLevel_id();

            Navigate.startEasyDamagePartSearchActivityNew(getContext(), model_name, level_id);
        }
    };

    /**
     * Deletes the tapped row by its id. The row disappears through the reload in
     * delectedHistoryCallBack, not by removing position locally.
     */
    private VinSearchRecordAdapter2.MyDelClickListener mDelItemClick = new VinSearchRecordAdapter2.MyDelClickListener() {
        @Override
        public void onDelClick(View v, int position) {
            // Guards against a tap arriving while the list is empty.
            if (recordBeans.size() > 0) {
                String id = recordBeans.get(position).getId();
                Log.d(TAG, "mDelItemClick id= " + id);
                clearHistoryRecord(id, position);
            }
        }
    };

    /**
     * Deletes one record through the Retrofit API and, on code 1000, removes the row at position
     * locally. That position must still point at the same record when the response arrives.
     */
    private void doRecordDel(String entryId, final int position) {
        RetrofitHelper.getBaseApis().delVinRecord(
                SpUtil.getString(EasyVinHistoryActivity.this, Constant.ACCESSTOKEN, ""),
                entryId)
                .enqueue(new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        if (response.body().getCode() == 1000) {
                            Log.d(TAG, "doRecordDel del success");
                            recordBeans.remove(position);
                            vinSearchRecordAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        // Only transport failures show this toast; a response with a code other
                        // than 1000 is silent.
                        ToastUtil.showShort(mContext, "删除记录失败");
                    }
                });
    }

    /**
     * Posts the same common fields as the history request, plus the record id, to the delete
     * endpoint. An empty id is what the clean button sends.
     */
    private void clearHistoryRecord(String id, final int position) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(EasyVinHistoryActivity.this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(EasyVinHistoryActivity.this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(EasyVinHistoryActivity.this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("id", id);

        if (!AppInfo.checkInternet(EasyVinHistoryActivity.this)) {//判断网络连接
            ToastUtil.show(EasyVinHistoryActivity.this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectedVinRecord(getContext(), params, delectedHistoryCallBack);
    }

    /**
     * On code 1000 it calls getListVinRecord, which starts the spinner again and refreshes the
     * list from the server; other codes only show the message.
     */
    RequestCallBack delectedHistoryCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            stopLoading();
            String result = stringResponseInfo.result;

            ALog.json(TAG, result);

            if (TextUtils.isEmpty(result)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(result);

                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");

                if (code == 1000) {
                    getListVinRecord();
                } else {
                    Toast.makeText(EasyVinHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };


    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {

        @Override
        public void KeyBoardStateChange(int state, EditText editText) {
        }
    }

    class inputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, final EditText editText) {
        }
    }

    //监听EditText输入内容变化
    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the text most recently seen by onTextChanged.
        private CharSequence temp;
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
