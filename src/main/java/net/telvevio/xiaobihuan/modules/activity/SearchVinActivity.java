/*
 * Runs a VIN lookup screen: it shows the user's VIN search history from the server, takes a VIN
 * typed on a custom keyboard, and shows the vehicle types the server matches to it. Each server
 * call follows the same path: build common token, version and client parameters, stop if there is
 * no network, show loading, then handle a JSON reply in a RequestCallBack that stops loading
 * first. A search saves the VIN to history, which reloads the history list, and queries the car
 * types, which switches the view from the history panel to the car-type panel. historyList and
 * carTypeList are the backing lists of the two adapters, so each change is followed by
 * notifyDataSetChanged.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.VinCarTypeAdapter;
import net.telvevio.xiaobihuan.common.adapter.VinCarTypeEntity;
import net.telvevio.xiaobihuan.common.adapter.VinHistoryAdapter;
import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CheckVinUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.factory.NullStringToEmptyAdapterFactory;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the history list and car-type list in one layout and swaps their visibility, with the
 * history panel in front until a car-type query succeeds.
 */
public class SearchVinActivity extends BaseActivityByGushi {
    public static final String TAG = SearchVinActivity.class.getSimpleName();

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.searchView)
    EditText mSearchView;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vin_layout)
    LinearLayout vinLayout;
    @BindView(R.id.vin_listView)
    ListView vinListView;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.cartype_layout)
    LinearLayout cartypeLayout;
    @BindView(R.id.cartype_listView)
    ListView cartypeListView;
    @BindView(R.id.sv_root_view)
    ScrollView sv_root_view;
    private SpeechSynthesizer mTts;
    private String saynumber;

    private KeyboardUtil keyboardUtil;


    /**
     * The adapters hold historyList and carTypeList directly, so the callbacks refill these same
     * list objects in place and never replace them.
     */
    VinHistoryAdapter vinAdapter;
    VinCarTypeAdapter vinCarAdapter;
    List<VinHistoryEntity> historyList = new ArrayList<>();
    List<VinCarTypeEntity> carTypeList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_search_vin;
    }

    /**
     * History is requested after init() so the adapter already exists when the reply calls
     * notifyDataSetChanged.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "Vin码定型");
        init();
        getListVinRecord();
        initMoveKeyBoard();
    }

    /**
     * Ties the custom keyboard to mSearchView, scrolling sv_root_view inside rootView, and adds
     * the text watcher that updates the keyboard's key label as the VIN grows.
     */
    private void initMoveKeyBoard() {
        keyboardUtil = new KeyboardUtil(this, rootView, sv_root_view);
        keyboardUtil.setOtherEdittext(mSearchView);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        keyboardUtil.setInputOverListener(new inputOverListener());
        mSearchView.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
        mSearchView.addTextChangedListener(mTextWatcher);
        keyboardUtil.setOnButtonListener(new buttonListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a repeat sequence is handled here, and only while the
        // custom keyboard is showing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            int visibility = keyboardUtil.isShow ? View.VISIBLE : View.GONE;
            if (visibility == View.VISIBLE) {
                keyboardUtil.hideSystemKeyBoard();      //隐藏系统软键盘
                keyboardUtil.hideAllKeyBoard();         //隐藏自定义软件盘
                keyboardUtil.hideKeyboardLayout();      //隐藏自定义软键盘+箭头那一行
                // super is skipped, so this back press only hides the keyboards and is not passed
                // on to the activity.
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when the keyboard state changes.
     */
    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {
        @Override
        public void KeyBoardStateChange(int state, EditText editText) {

        }
    }

    /**
     * Does nothing when input on the keyboard ends.
     */
    class inputOverListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int onclickType, EditText editText) {

        }
    }

    /**
     * The keyboard's action button starts the same search as tapping search_tv.
     */
    class buttonListener implements KeyboardUtil.ButtonListener {
        @Override
        public void buttonEvent(EditText editText) {
            Sousuo();
        }
    }

    private void init() {
        vinAdapter = new VinHistoryAdapter(this, historyList);
        vinListView.setAdapter(vinAdapter);
        vinListView.setTextFilterEnabled(true);
        vinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Picking a history row only fills the search box; no query runs until the user
                // searches.
                String vin = historyList.get(position).getVin();
                mSearchView.setText(vin);
                // Brings the history panel back in case a previous search switched to the car-type
                // panel.
                vinLayout.setVisibility(View.VISIBLE);
                cartypeLayout.setVisibility(View.GONE);
            }
        });
        vinCarAdapter = new VinCarTypeAdapter(this, carTypeList);
        cartypeListView.setAdapter(vinCarAdapter);
        cartypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The chosen entity goes to VinDetialsActivity as a Serializable extra under the
                // key "vinCarTypeEntity", so the detail screen must read that same key.
                VinCarTypeEntity vinCarTypeEntity = carTypeList.get(position);
                Intent intent = new Intent(getContext(), VinDetialsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("vinCarTypeEntity", vinCarTypeEntity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Asks for the first page of up to 10 history records with goods_type 2, the same goods_type
     * that savaHistoryRecord uses when it saves a VIN.
     */
    private void getListVinRecord() {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("goods_type", "2");
        // The check comes after the parameters are built but before startLoading, so when offline
        // no loading indicator shows and no callback runs.
        if (!AppInfo.checkInternet(this)) {//请检查网络
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.getListVinRecord(getContext(), params, getHistoryCallBack);
    }

    /**
     * Fills historyList from the "result" field when "code" is 1000; any other code shows the
     * server's message as a toast.
     */
    RequestCallBack getHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            // The loading indicator is already stopped, so an empty body simply leaves the list
            // unchanged.
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    String valueString = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]", counts as no history and
                    // empties the list.
                    if (valueString.length() <= 2) {
                        historyList.clear();
                        vinAdapter.notifyDataSetChanged();
                        return;
                    }
                    Type type = new TypeToken<List<VinHistoryEntity>>() {
                    }.getType();
                    List<VinHistoryEntity> tempList = new Gson().fromJson(valueString, type);
                    // An empty parsed list returns without clearing, so the entries shown before
                    // stay on screen.
                    if (tempList.size() <= 0) return;
                    historyList.clear();
                    historyList.addAll(tempList);
                    vinAdapter.notifyDataSetChanged();
                } else if (code == 1001) {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping tv_clean sends the delete request for the history records.
     */
    @OnClick({R.id.tv_clean})
    public void onViewClicked() {
        clearHistoryRecord();
    }

    /**
     * Sends the delete request with an empty "id"; when it succeeds the callback reloads the
     * history list from the server.
     */
    private void clearHistoryRecord() {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("id", "");
        if (!AppInfo.checkInternet(this)) {//请检查网络
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.delectedVinRecord(getContext(), params, delectedHistoryCallBack);
    }

    /**
     * A code of 1000 reloads the history so the panel shows the server's state after the delete;
     * any other code only shows the message.
     */
    RequestCallBack delectedHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    getListVinRecord();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * On each edit, sets the custom keyboard's key label to the trimmed length or, at 17
     * characters, to the result of the VIN check.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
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
            String vin = mSearchView.getText().toString().trim();
            // Counts the trimmed text in vin, as the search does, so surrounding spaces do not
            // change the count.
            int vinNumber = vin.length();
            // keyboardView is a static field of KeyboardUtil; while it is null the label is not
            // updated.
            if (KeyboardUtil.keyboardView != null) {
                // For example, "LSV" gives the label "3位", and a 17-character entry gets either
                // the pass label or the not-valid label from CheckVinUtils.checkVIN.
                if (17 == vinNumber) {
                    if (!CheckVinUtils.checkVIN(vin)) {
                        keyboardUtil.setKeyLabel("不符合VIN规范");
                    } else {
                        keyboardUtil.setKeyLabel("校验通过");
                    }
                } else {
                    keyboardUtil.setKeyLabel(vinNumber + "位");
                }

            }
        }
    };

    @OnClick({R.id.search_tv})
    public void onSearchClicked() {
        Sousuo();
    }

    /**
     * Checks the trimmed input and, if it is accepted, first saves it to history and then queries
     * car types; both requests are sent without waiting for each other.
     */
    private void Sousuo() {
        String vin = mSearchView.getText().toString().trim();
        if (!TextUtils.isEmpty(vin)) {
            // Any length of 17 or more goes on to checkVIN; for example, a 10-character entry only
            // shows the 17-character prompt.
            if (vin.length() > 16) {
                if (!CheckVinUtils.checkVIN(vin)) {
                    ToastUtil.show(getContext(), "请输入正确的VIN码");
                    return;
                }
                // The save runs before the query, so a VIN whose car-type query fails is still
                // added to history.
                savaHistoryRecord(vin);
                queryCharByVIn(vin);
            } else {
                ToastUtil.show(getContext(), "请输入17位VIN码");
            }
        } else {
            ToastUtil.show(getContext(), "请输入17位VIN码");
        }

    }

    /**
     * Stores the searched VIN with goods_type 2 on the server; its callback reloads the history
     * list when the save succeeds.
     */
    private void savaHistoryRecord(String vin) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("vin", vin);
        params.addBodyParameter("goods_type", "2");
        if (!AppInfo.checkInternet(this)) {//请检查网络
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.addRecord(getContext(), params, savaHistoryCallBack);
    }

    /**
     * When "code" is 1000 the history is fetched again so the newly saved VIN appears in the list.
     */
    RequestCallBack savaHistoryCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    getListVinRecord();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Queries car types through UDataApi instead of ApiGushi, sending the VIN as "vinCode" with
     * source "0".
     */
    private void queryCharByVIn(String vin) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, this.getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("vinCode", vin);
        params.addBodyParameter("source", "0");
        if (!AppInfo.checkInternet(this)) {//请检查网络
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        startLoading();
        UDataApi.getCartypeByVin(getContext(), params, getCarTypeByVinCallBack);
    }

    /**
     * Replies from this service use a string "code", and only "000000" counts as a match; the
     * vehicles are read from body.vehicleList.
     */
    RequestCallBack getCarTypeByVinCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String result = responseInfo.result;
            ALog.json(TAG, result);
            if (TextUtils.isEmpty(result)) return;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString is used because this service's code is compared as the text "000000";
                // reading it with getInt would drop the leading zeros.
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                if ("000000".equals(code)) {
                    // The panel switch happens before the list is read, so a successful reply with
                    // no vehicles still shows the empty car-type panel.
                    vinLayout.setVisibility(View.GONE);
                    cartypeLayout.setVisibility(View.VISIBLE);
                    // If "body" or "vehicleList" is missing, the JSONException handler below shows
                    // the parser's message as a toast.
                    String valueJson = jsonObject.getJSONObject("body").getJSONArray("vehicleList").toString();
                    // "[]" has length 2, so an empty vehicle array clears the list and shows the
                    // no-matching-type toast.
                    if (valueJson.length() <= 2) {
                        carTypeList.clear();
                        vinCarAdapter.notifyDataSetChanged();
                        Toast.makeText(SearchVinActivity.this, "暂无适配车型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Type type = new TypeToken<List<VinCarTypeEntity>>() {
                    }.getType();
                    // Gson is built with NullStringToEmptyAdapterFactory registered, so that
                    // factory takes part in building each VinCarTypeEntity from the vehicle list.
                    List<VinCarTypeEntity> tempList = new GsonBuilder()
                            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(valueJson, type);
                    // An empty parsed list returns without touching carTypeList, so the list from
                    // an earlier search stays visible.
                    if (tempList.size() <= 0) return;
                    carTypeList.clear();
                    carTypeList.addAll(tempList);
                    vinCarAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
