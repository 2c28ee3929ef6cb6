/*
 * Shows a form for paper VAT invoice details: blank when the intent's "type" extra is "new", or
 * filled from a serialized invoice bean when it is "edit". inv_state picks the short form (company
 * name and tax number) or the full form, which also shows address, phone, bank name and account;
 * btn_default switches inv_state and the visibility of the extra fields together. The confirm tap
 * trims all six inputs into fields, checks the ones the current inv_state needs, then posts an add
 * or an edit request carrying the shared client parameters. On response code 1000 both callbacks
 * set RESULT_OK and finish; any other code shows the server message.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.NewInvoiceBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能描述:添加或编辑发票页面
 */
public class WriteInvoiceInforMationActivity extends BaseActivityByGushi {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_companyname)
    EditText et_companyname;
    @BindView(R.id.et_taxnumber)
    EditText et_taxnumber;
    @BindView(R.id.et_companyaddress)
    EditText et_companyaddress;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_bandname)
    EditText et_bandname;
    @BindView(R.id.et_bandnumber)
    EditText et_bandnumber;
    @BindView(R.id.btn_default)
    Button btn_default;
    @BindView(R.id.ll_onlylayout)
    LinearLayout ll_onlylayout;


    /**
     * This flag starts false and is set true when edit mode loads inv_state "2", so the first tap
     * on btn_default toggles away from the loaded state.
     */
    private boolean isOnClick = false;
    /**
     * These six fields hold the trimmed input from the latest confirm tap; getDataForNet and
     * getEditForNet read them, so they must be set before either request is built.
     */
    private String strcompanyname;
    private String strtaxnumber;
    private String strcompanyaddress;
    private String strphone;
    private String strbandname;
    private String strbandnumber;
    /**
     * Read once from the intent; only "new" and "edit" lead to a request, so any other value or a
     * missing extra validates the form and then sends nothing.
     */
    private String type;
    private String id;//增值税纸质发票的开票信息id
    /**
     * Stays null in "new" mode until btn_default is tapped, so a new form checks only the two
     * short-form fields at first.
     */
    private String inv_state;//纸质发票设置是否是默认(1-不是默认，2-是默认)

    @Override
    protected int getLayout() {
        return R.layout.activity_write_invoice_information;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "填写发票信息");
        type = getIntent().getStringExtra("type");
        if ("edit".equals(type)) {
            // The bean's id is kept for the edit request, because that id is all that tells the
            // server which record to change.
            NewInvoiceBean.InvoiceSetListBean invoiceSetListBean = (NewInvoiceBean.InvoiceSetListBean) getIntent().getSerializableExtra("invoiceSetListBean");
            inv_state = invoiceSetListBean.getInv_state();
            id = invoiceSetListBean.getId();
            String inv_title = invoiceSetListBean.getInv_title();
            String tax_registration_certificate = invoiceSetListBean.getTax_registration_certificate();
            String bank_name = invoiceSetListBean.getBank_name();
            String bank_code = invoiceSetListBean.getBank_code();
            String register_address = invoiceSetListBean.getRegister_address();
            String register_phone = invoiceSetListBean.getRegister_phone();
            // State "1" hides the extra fields and fills only the two short-form inputs, even when
            // the bean has address or bank values.
            if ("1".equals(inv_state)) {
                ll_onlylayout.setVisibility(View.GONE);
                // TextUtils.isEmpty covers both null and "", so a null bean value shows as an
                // empty field.
                et_companyname.setText(TextUtils.isEmpty(inv_title) ? "" : inv_title);
                et_taxnumber.setText(TextUtils.isEmpty(tax_registration_certificate) ? "" : tax_registration_certificate);
            } else if ("2".equals(inv_state)) {
                isOnClick = true;
                btn_default.setBackgroundResource(R.drawable.isdefault);//选中
                ll_onlylayout.setVisibility(View.VISIBLE);
                et_companyname.setText(TextUtils.isEmpty(inv_title) ? "" : inv_title);
                et_companyaddress.setText(TextUtils.isEmpty(register_address) ? "" : register_address);
                et_taxnumber.setText(TextUtils.isEmpty(tax_registration_certificate) ? "" : tax_registration_certificate);
                et_phone.setText(TextUtils.isEmpty(register_phone) ? "" : register_phone);
                et_bandname.setText(TextUtils.isEmpty(bank_name) ? "" : bank_name);
                et_bandnumber.setText(TextUtils.isEmpty(bank_code) ? "" : bank_code);
            }
        }
    }

    @OnClick(R.id.btn_conforim)
    public void btn_conforim() {
        // Trimming means input of only spaces counts as empty and fails the checks below.
        strcompanyname = et_companyname.getText().toString().trim();
        strtaxnumber = et_taxnumber.getText().toString().trim();
        strcompanyaddress = et_companyaddress.getText().toString().trim();
        strphone = et_phone.getText().toString().trim();
        strbandname = et_bandname.getText().toString().trim();
        strbandnumber = et_bandnumber.getText().toString().trim();
        // Checks run in screen order and stop at the first empty field. For example, with
        // inv_state "2", a filled name and tax number and a blank address, only the address toast
        // shows.
        if ("2".equals(inv_state)) {
            if (TextUtils.isEmpty(strcompanyname)) {
                ToastUtil.showShort(getContext(), "请填写公司名称！");
                return;
            }
            if (TextUtils.isEmpty(strtaxnumber)) {
                ToastUtil.showShort(getContext(), "请填写税号！");
                return;
            }
            if (TextUtils.isEmpty(strcompanyaddress)) {
                ToastUtil.showShort(getContext(), "请填写公司公司地址！");
                return;
            }
            if (TextUtils.isEmpty(strphone)) {
                ToastUtil.showShort(getContext(), "请填写联系电话！");
                return;
            }
            if (TextUtils.isEmpty(strbandname)) {
                ToastUtil.showShort(getContext(), "请填写银行名称！");
                return;
            }
            if (TextUtils.isEmpty(strbandnumber)) {
                ToastUtil.showShort(getContext(), "请填写银行账号！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(strcompanyname)) {
                ToastUtil.showShort(getContext(), "请填写公司名称！");
                return;
            }
            if (TextUtils.isEmpty(strtaxnumber)) {
                ToastUtil.showShort(getContext(), "请填写税号！");
                return;
            }
        }

        //保存设置,联网请求数据
        if ("new".equals(type)) {
            getDataForNet();
        } else if ("edit".equals(type)) {
            getEditForNet();
        }
    }

    /**
     * 发票纸质发票编辑接口
     */
    private void getEditForNet() {

        // The network check comes before startLoading, so going offline never leaves the loading
        // indicator on screen.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // The first four body parameters are the same client details the add request sends; the
        // access token and client info fall back to "" when they are not stored.
        RequestParams xUtilsParams = new RequestParams("UTF-8");
        xUtilsParams.addBodyParameter("client_type", "android");
        xUtilsParams.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        xUtilsParams.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        xUtilsParams.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        // id is the only parameter that differs from the add request; inv_state is used only on
        // this screen and is not sent.
        xUtilsParams.addBodyParameter("id", id);
        xUtilsParams.addBodyParameter("inv_title", strcompanyname);
        xUtilsParams.addBodyParameter("tax_registration_certificate", strtaxnumber);
        xUtilsParams.addBodyParameter("bank_name", strbandname);
        xUtilsParams.addBodyParameter("bank_code", strbandnumber);
        xUtilsParams.addBodyParameter("register_address", strcompanyaddress);
        xUtilsParams.addBodyParameter("register_phone", strphone);

        ApiGushi.getInvoicesetedit(getContext(), xUtilsParams, getEditCallBack);
    }

    /**
     * The edit and add callbacks behave the same: stopLoading runs first on every path, code 1000
     * returns RESULT_OK to the caller, and other codes keep the screen open so the user can retry.
     */
    RequestCallBack getEditCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String jsonString = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // getInt and getString throw JSONException when "code" or "message" is missing or
                // unparsable; the catch below then shows "保存失败" and the screen stays open.
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    // The result goes back to the activity that started this one for a result;
                    // this intent carries no extras, so the caller gets only RESULT_OK.
                    Intent intent = new Intent(getContext(), NewInvoiceAdministrationActivity.class);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    /**
     * 添加增值税纸质发票
     */
    private void getDataForNet() {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        // Same client details as the edit request, but with no id, so the server creates a new
        // record.
        RequestParams xUtilsParams = new RequestParams("UTF-8");
        xUtilsParams.addBodyParameter("client_type", "android");
        xUtilsParams.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        xUtilsParams.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        xUtilsParams.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));

        xUtilsParams.addBodyParameter("inv_title", strcompanyname);
        xUtilsParams.addBodyParameter("tax_registration_certificate", strtaxnumber);
        xUtilsParams.addBodyParameter("bank_name", strbandname);
        xUtilsParams.addBodyParameter("bank_code", strbandnumber);
        xUtilsParams.addBodyParameter("register_address", strcompanyaddress);
        xUtilsParams.addBodyParameter("register_phone", strphone);

        ApiGushi.getInvoicesetadd(getContext(), xUtilsParams, getCallBack);
    }

    RequestCallBack getCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String jsonString = responseInfo.result;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 1000) {
                    ToastUtil.show(getContext(), message);
                    Intent intent = new Intent(getContext(), NewInvoiceAdministrationActivity.class);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            stopLoading();
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };

    @OnClick(R.id.btn_default)
    public void btn_default() {
        if (isOnClick) {
            isOnClick = false;
            inv_state = "1";
            btn_default.setBackgroundResource(R.drawable.nodefault);//默认不选中
            ll_onlylayout.setVisibility(View.GONE);
        } else {
            isOnClick = true;
            inv_state = "2";
            btn_default.setBackgroundResource(R.drawable.isdefault);//选中
            ll_onlylayout.setVisibility(View.VISIBLE);
        }

    }
}
