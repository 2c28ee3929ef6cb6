/*
 * Lets the user describe the parts wanted for the car model named in the "uqiName" extra, then
 * posts a request with the brand id, the model name and the text. submit checks in order:
 * non-empty text, connectivity, then a rapid-tap guard. Only then does it start the loading
 * indicator and send the POST. The reply comes back on mHandler. On code 1000 it opens
 * MyHelpBuyActivity and finishes, so the new screen takes this one's place in the back stack.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.TimeUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 帮我买：为选中的车型写下要买的配件，提交求购单（goods/goodsadd），成功后进入我的帮买
 */
@SuppressLint("HandlerLeak")
public class HelpBuyActivity extends BaseActivityByGushi {
    private static final int POST_HELP_BUY = 1811;

    /**
     * Model name shown in the header and sent twice: as extension1 and inside car_class_info.
     */
    private String uqiName;
    private EditText etContent;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != POST_HELP_BUY) {
                return;
            }
            // Stopped before parsing, so no outcome leaves the indicator running.
            stopLoading();
            String text = (String) msg.obj;
            try {
                JSONObject jObj = new JSONObject(text);
                if (jObj.getInt("code") == 1000) {
                    ToastUtil.show(getContext(), "求购单已提交");
                    // Started before finish, so the user lands on the list of their requests.
                    startActivity(new Intent(getContext(), MyHelpBuyActivity.class));
                    finish();
                } else {
                    ToastUtil.show(getContext(), jObj.optString("message", "提交失败"));
                }
            } catch (Exception e) {
                // Non-JSON text starting with "uqi" is shown without that prefix; anything else
                // gets the generic failure text.
                ToastUtil.show(getContext(), text != null && text.startsWith("uqi") ? text.substring(3) : "提交失败");
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_help_buy;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "帮我买");
        uqiName = getIntent().getStringExtra("uqiName");
        ((TextView) findViewById(R.id.tv_help_buy_car)).setText(uqiName);
        etContent = (EditText) findViewById(R.id.et_help_buy_content);
        findViewById(R.id.btn_help_buy_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Checked before the network and rapid-tap checks, so an empty form never reaches them.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请填写需要购买的配件");
            return;
        }
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Returns silently when TimeUtil reports a rapid repeat tap, so a double tap does not
        // submit twice.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        // A missing "brandId" extra is sent as null.
        param.put("brand_id", getIntent().getStringExtra("brandId"));
        param.put("extension1", uqiName);
        param.put("goods_content", content);
        // For a model name X the value becomes [{"name":"车型","value":"X"}].
        try {
            // 与帮买详情读取的格式一致：[{name, value}]
            param.put("car_class_info", new JSONArray().put(new JSONObject().put("name", "车型").put("value", uqiName)).toString());
        } catch (Exception e) {
            // The checked JSONException must be caught; if it is thrown, an empty JSON array is
            // sent instead.
            param.put("car_class_info", "[]");
        }
        startLoading();
        // Posts to UQiAPI.postXMRequest; the reply is delivered to mHandler as POST_HELP_BUY.
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.postXMRequest,
                param, mHandler, POST_HELP_BUY);
    }
}
