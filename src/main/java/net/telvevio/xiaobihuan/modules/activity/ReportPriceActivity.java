/*
 * Shows the detail of a quote order named by the order_sn and bind_order_sn intent extras. It
 * posts them with the stored access token to the enquiry-detail API, fills a list of part items
 * and the header texts from the JSON reply, sums quantity times amount into a total, and sets up
 * the bottom bar from the returned status. The reply's im_to_username is kept in a field that both
 * buttons reuse. The continue button logs into the chat SDK with stored credentials and opens a
 * chat with that user. The receive button posts status 4 to the modify API and, on success, sends
 * a chat message carrying order and user info, posts a SwipeReportListEvent and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.PictureText;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ReportPriceAdapter;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;
import net.telvevio.xiaobihuan.common.entity.ReportPriceEntity;
import net.telvevio.xiaobihuan.common.event.SwipeReportListEvent;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BigDecimalDemo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.db.HXDBManager;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价单详情
 */
public class ReportPriceActivity extends BaseActivity {

    private static final String TAG = "ReportPriceActivity";
    @BindView(R.id.tv_carmoudle)
    TextView tvCarmoudle;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    private Activity context;
    private ReportPriceAdapter reportPriceAdapter;
    /**
     * List shared with reportPriceAdapter; items are appended to it in getDataCalBack, so the
     * adapter must be notified after each change for the list view to show them.
     */
    private List<GoodItemlEntity> goodItemlist;
    private ReportPriceEntity totalData;
    /**
     * Status string from the detail reply; the values "1" to "4" choose how the bottom bar is
     * shown.
     */
    private String status;
    /**
     * Chat user id of the other party, taken from the detail reply. It stays null until a reply
     * carrying it arrives, and goToChat, commitReceive and the confirmation message all read it.
     */
    private String im_to_username;
    /**
     * Order keys read from the intent; both are sent with the detail request and with the modify
     * request.
     */
    private String order_sn;
    private String bind_order_sn;
    private MyListView mylistview;
    Toolbar toolbar;

    /**
     * ButterKnife.bind must follow setContentView because it looks views up in the inflated
     * layout, and the extras must be read before initData because the request body uses order_sn
     * and bind_order_sn.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.peport_price_activity);
        ButterKnife.bind(this);
        //设置toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title keeps the toolbar from showing any title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        bind_order_sn = getIntent().getStringExtra("bind_order_sn");
        order_sn = getIntent().getStringExtra("order_sn");
        initView();
        initData();
    }

    /**
     * One list instance is handed to the adapter, so later addAll calls only need
     * notifyDataSetChanged rather than a new adapter.
     */
    private void initView() {
        mylistview = (MyListView) findViewById(R.id.mylistview);
        goodItemlist = new ArrayList<>();
        reportPriceAdapter = new ReportPriceAdapter(ReportPriceActivity.this, goodItemlist);
        mylistview.setAdapter(reportPriceAdapter);
    }

    /**
     * Builds the POST body for the detail request; a token or client info that was never stored is
     * sent as an empty string. The progress dialog opened here is closed by both onSuccess and
     * onFailure of getDataCalBack.
     */
    private void initData() {
        RequestParams commp = new RequestParams("UTF-8");
        commp.addBodyParameter("access_token", SpUtil.getString(ReportPriceActivity.this, Constant.ACCESSTOKEN, ""));
        commp.addBodyParameter("order_sn", order_sn);
        commp.addBodyParameter("bind_order_sn", bind_order_sn);
        commp.addBodyParameter("client_type", "android");

        commp.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        commp.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        startProgressDialog("");

        ApiGushi.getEnquiryOrderDetail(commp, getDataCalBack);
    }

    /**
     * Parses the detail reply and fills the list, header texts, total and bottom bar. Every
     * failure path shows a toast and leaves the screen as it was.
     */
    RequestCallBack<String> getDataCalBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            String s = responseInfo.result;
            // An empty response body is treated as a failure and shown with its own message.
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Only code 1000 counts as success; any other code gives the generic failure
                    // toast.
                    if (code == 1000) {
                        String result = jsonObject.getString("result");
                        // A result of two characters or fewer, such as "{}" or "[]", is treated as
                        // no data and falls through to the failure toast.
                        if (result.length() > 2) {
                            Gson gson = new Gson();
                            ReportPriceEntity entityData = gson.fromJson(result, ReportPriceEntity.class);
                            String car_parts_info = entityData.getCar_parts_info();
                            // car_parts_info is itself a JSON string holding an array, so it is
                            // parsed a second time, this time into GoodItemlEntity items.
                            if (!StringUtils.isEmpty(car_parts_info)) {
                                Type type = new TypeToken<List<GoodItemlEntity>>() {
                                }.getType();
                                List<GoodItemlEntity> PriceData = gson.fromJson(car_parts_info, type);
                                goodItemlist.addAll(PriceData);
                                reportPriceAdapter.notifyDataSetChanged();

                            }
                            // Only a non-null value overwrites the field, so an earlier value is
                            // kept when the reply omits it.
                            if (entityData.getIm_to_username() != null) {
                                im_to_username = entityData.getIm_to_username();
                            }
                            // Empty or missing texts clear the view instead of leaving the
                            // layout's placeholder text.
                            if (!TextUtils.isEmpty(entityData.getCar_info())) {
                                tvCarmoudle.setText(entityData.getCar_info());
                            } else {
                                tvCarmoudle.setText("");
                            }
                            if (!TextUtils.isEmpty(entityData.getVin_code())) {
                                tvVin.setText(entityData.getVin_code());
                            } else {
                                tvVin.setText("");
                            }
                            // The total is the sum over all items of num times amount. An empty
                            // num or amount counts as 0 and an item with either value null is
                            // skipped. For example, items (2, 15.5) and (1, "") give 31.0 + 0 =
                            // 31.0.
                            double all = 0;
                            for (int i = 0; i < goodItemlist.size(); i++) {
                                if (goodItemlist.get(i).getNum() != null & goodItemlist.get(i).getAmount() != null) {
                                    String goodNum = goodItemlist.get(i).getNum();
                                    String goodAmount = goodItemlist.get(i).getAmount();
                                    if(StringUtils.isEmpty(goodNum)){
                                        goodNum = "0";
                                    }
                                    if(StringUtils.isEmpty(goodAmount)){
                                        goodAmount = "0";
                                    }
                                    BigDecimalDemo bigDecimalDemo = new BigDecimalDemo();
                                    double mul = bigDecimalDemo.mul(Double.parseDouble(goodNum), Double.parseDouble(goodAmount));

                                    all = all + mul;
                                }
                            }

                            // Concatenating with "" shows the double in its default form, so a
                            // total of 31 appears as 31.0.
                            tvTotalMoney.setText(all+"");
                            status = entityData.getStatus();
                            // Status "1" and "3" show the bar with the receive button greyed and
                            // not clickable; "2" makes it clickable and coloured.
                            if(TextUtils.equals("1",status)){
                                llBottom.setVisibility(View.VISIBLE);
                                tvReceive.setClickable(false);
                                tvReceive.setBackgroundResource(R.color.gray);
                            }else if(TextUtils.equals("2",status)){
                                llBottom.setVisibility(View.VISIBLE);
                                tvReceive.setClickable(true);
                                tvReceive.setBackgroundResource(R.color.oragren);
                            }else if(TextUtils.equals("3",status)){
                                llBottom.setVisibility(View.VISIBLE);
                                tvReceive.setClickable(false);
                                tvReceive.setBackgroundResource(R.color.gray);
                            }else if(TextUtils.equals("4",status)){
                                // "4" is the status commitReceive sends, and it hides both
                                // buttons. Any other value leaves the bar as the layout set it.
                                llBottom.setVisibility(View.GONE);
                            }
                        } else {
                            Toast toast = Toast.makeText(ReportPriceActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }


                    } else {
                        Toast toast = Toast.makeText(ReportPriceActivity.this, "失败，请稍后重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast toast = Toast.makeText(ReportPriceActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);

                }
            } else {
                Toast toast = Toast.makeText(ReportPriceActivity.this, "发布失败，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            Toast toast = Toast.makeText(ReportPriceActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);

        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes the screen.
            case android.R.id.home: {
                finish();
                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Listeners are attached by ReportPriceActivity_ViewBinding. For status "1" and "3",
     * getDataCalBack makes tv_receive non-clickable so taps stop reaching the receive case.
     */
    @OnClick({R.id.tv_continue, R.id.tv_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                goToChat();
                break;
            case R.id.tv_receive:
                commitReceive();
                break;
        }
    }

    /**
     * Closes the chat database helper, then logs in with the stored chat credentials. The chat
     * screen opens only from onSuccess, so a failed login just logs an error and the user stays
     * here.
     */
    private void goToChat() {
        HXDBManager.getInstance().closeDB();
        String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
        String hx_psd = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
        Log.e("TAG", "username" + username);
        HXHelper.getInstance().setCurrentUserName(username);
        EMClient.getInstance().login(username, hx_psd, new EMCallBack() {
            @Override
            public void onSuccess() {

                // The profile fetch is started asynchronously and the chat screen opens without
                // waiting for it.
                HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                final Intent intent = new Intent(getContext(), ChatActivity.class);
                // The peer is im_to_username, which is null if the detail reply never supplied it.
                intent.putExtra("userId", im_to_username);
                intent.putExtra("fragmentType", "");
                startActivity(intent);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("TAG", "登录环信失败！");
                stopProgressDialog();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Posts status "4" with the order keys and chat user to the modify API. Only code 1000
     * triggers the follow-up, in this order: confirmation message, SwipeReportListEvent, then
     * finish.
     */
    private void commitReceive(){
        RequestParams commp = new RequestParams("UTF-8");
        commp.addBodyParameter("access_token", SpUtil.getString(ReportPriceActivity.this, Constant.ACCESSTOKEN, ""));
        commp.addBodyParameter("order_sn", order_sn);
        commp.addBodyParameter("bind_order_sn",bind_order_sn);
        commp.addBodyParameter("client_type","android");
        commp.addBodyParameter("im_to_username", im_to_username);
        commp.addBodyParameter("status", "4");
        commp.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        commp.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        startProgressDialog("");
        ApiGushi.modify(commp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                stopProgressDialog();
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // message is read before the code is checked, so a reply without a message key
                    // ends in the JSONException toast even when code is 1000.
                    String message = jsonObject.getString("message");
                    if (code == 1000) {
                        Toast toast = Toast.makeText(ReportPriceActivity.this,
                                message, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        // The PictureText carries the message type, a description and both order
                        // keys, and becomes the "track" attribute of the chat message.
                        PictureText pictureText = new PictureText();
                        pictureText.setMessageType("verifyorder");
                        pictureText.setDescription("我已确认报价单: " + order_sn);
                        pictureText.setOrderSn(order_sn);
                        pictureText.setBindOrderSn(bind_order_sn);

                        sendVerifyOrderExtMessage(pictureText, im_to_username);
                        // Posted on the default EventBus for any subscriber before this screen
                        // closes.
                        EventBus.getDefault().post(new SwipeReportListEvent());
                        finish();
                    } else {
                        Toast toast = Toast.makeText(ReportPriceActivity.this,
                                TextUtils.isEmpty(message) ? "失败，请稍后重试" : message, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast toast = Toast.makeText(ReportPriceActivity.this,
                            e.getMessage(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopProgressDialog();
                Toast toast = Toast.makeText(ReportPriceActivity.this,
                        "网络异常，请稍后重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        });
    }

    /**
     * Sends a text message to the given chat user with two JSON attributes: "userinfo" built from
     * stored profile data and "track" from the PictureText. When getJSONObject returns null,
     * nothing is sent. No send callback is attached here.
     */
    private void sendVerifyOrderExtMessage(PictureText pictureText, String im_to_username) {
        //创建一条发给对方用户的文本消息
        EMMessage message = EMMessage.createTxtSendMessage("确认报价单", im_to_username);
        //附加用户信息和订单信息
        message.setAttribute("userinfo", getUserInfoJsonObject());
        JSONObject jsonObject = pictureText.getJSONObject();
        if (jsonObject != null) {
            message.setAttribute("track", jsonObject);
            EMClient.getInstance().chatManager().sendMessage(message);
        }

    }
    /**
     * Reads stored profile fields via SpUtil with empty-string defaults. The address joins area
     * info and address with a space, so "A" and "B" give "A B" and two empty values give " ". A
     * JSONException is only printed, so the returned object is never null.
     */
    @NonNull
    private JSONObject getUserInfoJsonObject() {
        JSONObject jsonObject = new JSONObject();
        String nickname = SpUtil.getString(getContext(), Constant.NICKNAME, "");
        String avatar = SpUtil.getString(getContext(), Constant.AVATAR, "");
        String truename = SpUtil.getString(getContext(), Constant.TRUE_NAME, "");
        String areainfo = SpUtil.getString(getContext(), Constant.AREA_INFO, "");
        String address = SpUtil.getString(getContext(), Constant.ADDRESS, "");
        String mobile = SpUtil.getString(getContext(), Constant.MOB_PHONE, "");
        try {
            jsonObject.put("nickname", nickname);
            jsonObject.put("avatar", avatar);
            jsonObject.put("truename", truename);
            jsonObject.put("mobile", mobile);
            jsonObject.put("address", areainfo + " " + address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
