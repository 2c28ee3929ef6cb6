/*
 * Collects three star ratings and a written review, then posts them to the publish endpoint with
 * the store and order ids from the launching intent. submit checks in a fixed order: non-empty
 * text, then connectivity, then a rapid-tap guard. Only after that does it start the loading
 * indicator and send the asynchronous POST. The reply comes back on mHandler. On code 1000 it
 * returns RESULT_OK to the caller and closes the screen; on any other outcome the screen stays
 * open with an error toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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
 * 评价订单：给已收货订单的商品质量、服务态度、发货速度打分并写评语（interactive/publish）
 */
@SuppressLint("HandlerLeak")
public class CommentActivity extends BaseActivityByGushi {
    /**
     * Request code for the publish reply; the handler ignores any message carrying another what
     * value.
     */
    private static final int PUBLISH_COMMENT = 1231;

    private RatingBar rbQuality;
    private RatingBar rbService;
    private RatingBar rbSpeed;
    private EditText etContent;

    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != PUBLISH_COMMENT) {
                return;
            }
            // Stopped before parsing, so neither the success path nor the failure path leaves the
            // indicator running.
            stopLoading();
            String text = (String) msg.obj;
            try {
                JSONObject jObj = new JSONObject(text);
                if (jObj.getInt("code") == 1000) {
                    ToastUtil.show(getContext(), "评价成功");
                    // Lets the launching screen tell through RESULT_OK that the review was
                    // accepted.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(getContext(), jObj.optString("message", "评价失败"));
                }
            } catch (Exception e) {
                // Non-JSON text starting with "uqi" is shown without that prefix; anything else
                // gets the generic failure text.
                ToastUtil.show(getContext(), text != null && text.startsWith("uqi") ? text.substring(3) : "评价失败");
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "评价订单");
        rbQuality = (RatingBar) findViewById(R.id.rb_comment_quality);
        rbService = (RatingBar) findViewById(R.id.rb_comment_service);
        rbSpeed = (RatingBar) findViewById(R.id.rb_comment_speed);
        etContent = (EditText) findViewById(R.id.et_comment_content);
        findViewById(R.id.btn_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Checked first, so an empty review never reaches the network check or the rapid-tap
        // guard.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请填写评价内容");
            return;
        }
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        // Returns silently when TimeUtil reports a rapid repeat tap, so a double tap does not post
        // the review twice.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "android");
        param.put("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        param.put("v", AppInfo.getAppVersionName(this, getPackageName()));
        param.put("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        // The extra keys differ in form, "store_id" versus "orderid", so callers must use exactly
        // these names. A missing extra puts null into the map.
        param.put("store_id", getIntent().getStringExtra("store_id"));
        param.put("order_id", getIntent().getStringExtra("orderid"));
        // Ratings are truncated to int, so half stars are dropped: 3.5 is sent as 3.
        param.put("product_quality", (int) rbQuality.getRating());
        param.put("service_attitude", (int) rbService.getRating());
        param.put("delivery_speed", (int) rbSpeed.getRating());
        param.put("content", content);
        startLoading();
        // Posts to UQiAPI.releaseInfo; the reply is delivered to mHandler as PUBLISH_COMMENT.
        UQIOnLineDatabaseREC.getInstance().getDataByPost(UQiAPI.BASE_SERVER_URL + UQiAPI.releaseInfo,
                param, mHandler, PUBLISH_COMMENT);
    }
}
