/*
 * Shows the user's credit line. On start it posts the stored access token, app version and client
 * info to ApiGushi.getYXDinfo. The callback fills the credit, freeze, due-amount and loan-total
 * fields. A code of "1000" with a non-empty result swaps the error page for the content page; any
 * other code shows the error page and toasts the server message. Parsing uses a Gson instance with
 * NullStringToEmptyAdapterFactory registered.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.YXDInforEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.factory.NullStringToEmptyAdapterFactory;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优信贷
 */
public class ExcellentLoanActivity extends BaseActivityByGushi {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rl_error_page)
  RelativeLayout rlErrorPage;
  @BindView(R.id.rl_true_page)
  ScrollView rlTruePage;

  @BindView(R.id.credit_balanceTV)
  TextView creditBalanceTV;
  @BindView(R.id.creditTV)
  TextView creditTV;
  @BindView(R.id.credit_freezeTV)
  TextView creditFreezeTV;
  @BindView(R.id.credit_timeTV)
  TextView creditTimeTV;

  @BindView(R.id.is_freezingTV)
  TextView isFreezingTV;

  @BindView(R.id.due_amountTV)
  TextView dueAmountTV;

  @BindView(R.id.total_loan_amountTV)
  TextView totalLoanAmountTV;
  @BindView(R.id.total_loan_tv)
  TextView totalLoanTv;
  @BindView(R.id.no_repay_tv)
  TextView noRepayTv;
  @BindView(R.id.freeze_tv)
  TextView freezeTv;


  public static final String TAG = "ExcellentLoanActivity";


  @Override
  protected int getLayout() {
    return R.layout.activity_excellent_loan;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injects the @BindView fields into this activity right after the base onCreate.
    ButterKnife.bind(this);
  }



  @Override
  protected void initEventAndData() {
    setToolBar(toolbar, "额度");
    init();
    getDataForNet();
  }


  private void init() {
  }

  /**
   * 数据加载
   */
  private void getDataForNet() {
    // The parameters are built before the connectivity check, so they are built even when no
    // request is sent.
    RequestParams requestParams = new RequestParams("UTF-8");
    // Missing stored values fall back to empty strings, so every sent request carries all four
    // keys.
    String access_token = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
    requestParams.addBodyParameter("access_token", access_token);
    String appVersionName = AppInfo.getAppVersionName(this, getPackageName());
    requestParams.addBodyParameter("v", appVersionName);
    String client_info = SpUtil.getString(this, Constant.CLIENTINFO, "");
    requestParams.addBodyParameter("client_info", client_info);
    requestParams.addBodyParameter("client_type", "android");
    if (!AppInfo.checkInternet(this)) {
      ToastUtil.show(this, R.string.network_is_not_connected);
    } else {
      startLoading();
      ApiGushi.getYXDinfo(getContext(), requestParams, getHistoryCallBack);
    }
  }


  RequestCallBack getHistoryCallBack = new RequestCallBack<String>() {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      stopLoading();
      String responseMsg = responseInfo.result;
      // Logs the raw response as JSON under TAG before any checks.
      ALog.json(TAG, responseMsg);
      // An empty body returns with the loader stopped and both pages left as they were.
      if (TextUtils.isEmpty(responseMsg)) {
        return;
      }
      try {
        JSONObject jsonObject = new JSONObject(responseMsg);
        // The code is read as a string and compared with the text "1000". org.json's getString
        // also returns a numeric code in text form, so both encodings match.
        String code = jsonObject.getString("code");
        String message = jsonObject.getString("message");
        if ("1000".equals(code)) {
          String resultSec = jsonObject.getString("result");
          // A result of two characters or fewer, such as "{}" or "[]", returns early without
          // touching the pages.
          if (resultSec.length() <= 2) {
            return;
          }
          rlErrorPage.setVisibility(View.GONE);
          rlTruePage.setVisibility(View.VISIBLE);
          //在这里先解析数据，然后设置给对应的TextView就行了。

          Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
              .create();
          YXDInforEntity yxdInforEntity = gson.fromJson(resultSec, YXDInforEntity.class);

          // Concatenating with "" turns the getter value into a String, so the text overload of
          // setText is chosen. An int passed directly would select setText(int), which expects a
          // resource id.
          creditBalanceTV.setText(""+yxdInforEntity.getCredit_balance());
          creditTV.setText(""+yxdInforEntity.getCredit());
          creditFreezeTV.setText(""+yxdInforEntity.getCredit_freeze());

          dueAmountTV.setText(""+yxdInforEntity.getDue_amount());

          totalLoanAmountTV.setText(""+yxdInforEntity.getTotal_loan_amount());

          String credit_time = yxdInforEntity.getCredit_time();
          // A null or empty credit_time shows as blank text.
          if (TextUtils.isEmpty(credit_time)) {
            creditTimeTV.setText("");
          } else {
            creditTimeTV.setText("" + credit_time);
          }
          // Only 0 shows "未冻结" (not frozen). Every other value, including unexpected ones, shows
          // "已冻结" (frozen).
          if (yxdInforEntity.getIs_freezing() == 0) {
            isFreezingTV.setText("未冻结");
          } else {
            isFreezingTV.setText("已冻结");
          }

        } else if ("3003".equals(code)) {
          rlErrorPage.setVisibility(View.VISIBLE);
          rlTruePage.setVisibility(View.GONE);
          Toast.makeText(ExcellentLoanActivity.this, message, Toast.LENGTH_SHORT).show();
        } else {
          rlErrorPage.setVisibility(View.VISIBLE);
          rlTruePage.setVisibility(View.GONE);
          Toast.makeText(ExcellentLoanActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        // Malformed JSON, or a missing code, message or result key, toasts the exception's
        // message.
        Toast.makeText(ExcellentLoanActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
      stopLoading();
      // A network failure toasts the exception text and leaves the pages unchanged.
      Toast.makeText(ExcellentLoanActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
  };

}
