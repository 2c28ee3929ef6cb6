/*
 * Loads the saved invoice details on start, fills six text fields and up to three certificate
 * images, and keeps the image URLs in mImgUrls beside their ImageViews in mImages. Tapping an
 * image picks a photo from the gallery, passes it to BitmapUtil.savePic, uploads it and stores the
 * returned URL in the slot chosen by mSelectIndex. The three view buttons open the stored URL in
 * ShowImageActivity. Submit checks the six fields in order, adds the image URLs and client values,
 * and posts an add or an update depending on whether mId was filled by the load.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.PicBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShowImageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;

/**
 * 发票信息管理: 开票资料与营业执照、税务登记证、一般纳税人证明的电子版
 */
public class InvoiceInforManagerActivity extends BaseActivityByGushi {

    /**
     * Request code for the gallery pick; onActivityResult ignores any other code.
     */
    private static final int PHOTOREQUESTGALLERY = 2;// 从相册中选择
    /** 三张证件图片在 invoice_detail 与提交参数中的字段名, 顺序同 mImages */
    private static final String[] IMG_KEYS = {"business_licence_number_electronic",
            "tax_registration_certificate_electronic", "general_taxpayer_electronic"};

    @BindView(R.id.one_btn)
    TextView oneBtn;
    @BindView(R.id.two_btn)
    TextView twoBtn;
    @BindView(R.id.three_btn)
    TextView threeBtn;
    @BindView(R.id.inv_title)
    EditText invTitle;
    @BindView(R.id.tax_registration_number)
    EditText taxRegistrationNumber;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_code)
    EditText bankCode;
    @BindView(R.id.register_address)
    EditText registerAddress;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.img_business_licence_number_electronic)
    ImageView imgBusinessLicenceNumberElectronic;
    @BindView(R.id.img_tax_registration_certificate_electronic)
    ImageView imgTaxRegistrationCertificateElectronic;
    @BindView(R.id.general_taxpayer_electronic)
    ImageView imggeneralTaxpayerElectronic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Parallel to IMG_KEYS and mImgUrls by index: 0 business licence, 1 tax registration, 2
     * general taxpayer.
     */
    private ImageView[] mImages;
    /** 已上传证件图片的地址, 空串表示未上传 */
    private String[] mImgUrls = {"", "", ""};
    /**
     * Set by the image tap and read when the upload answers, so the URL goes to whichever slot was
     * tapped last.
     */
    private int mSelectIndex;
    /** 已有开票信息的 id, 为空时提交走新增 */
    private String mId;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_infor_manager;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "发票信息管理");
        // Built here rather than at field init, since the bound views do not exist when field
        // initializers run.
        mImages = new ImageView[]{imgBusinessLicenceNumberElectronic, imgTaxRegistrationCertificateElectronic, imggeneralTaxpayerElectronic};
        getDataforNet();
    }

    private void getDataforNet() {
        // With no network nothing is requested, the form stays empty and mId stays null, so a
        // later submit adds.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        ApiGushi.mailaddressdetail(getContext(), detailCallBack);
    }

    /**
     * 回填已保存的开票信息; 没有 invoice_detail 或抬头为空时按新增处理
     */
    RequestCallBack detailCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result);
                // A non-1000 code returns quietly, leaving the form blank and mId null.
                if (jsonObject.getInt("code") != 1000) return;
                JSONObject result = jsonObject.optJSONObject("result");
                JSONObject detail = result == null ? null : result.optJSONObject("invoice_detail");
                // optString gives an empty string for a missing key, so a missing or empty title
                // means no saved record and nothing is filled.
                if (detail == null || TextUtils.isEmpty(detail.optString("inv_title"))) return;
                mId = detail.optString("id");
                invTitle.setText(detail.optString("inv_title"));
                taxRegistrationNumber.setText(detail.optString("tax_registration_certificate"));
                bankName.setText(detail.optString("bank_name"));
                bankCode.setText(detail.optString("bank_code"));
                registerAddress.setText(detail.optString("register_address"));
                registerPhone.setText(detail.optString("register_phone"));
                for (int i = 0; i < IMG_KEYS.length; i++) {
                    // A missing key yields an empty string, which matches the not-uploaded marker,
                    // and only non-empty URLs are loaded.
                    mImgUrls[i] = detail.optString(IMG_KEYS[i]);
                    if (!TextUtils.isEmpty(mImgUrls[i])) {
                        ImageLoaderUtil.load(getContext(), mImages[i], mImgUrls[i]);
                    }
                }
            } catch (JSONException e) {
                // Reached when the body is not JSON or has no int code, since getInt throws for
                // those.
                e.printStackTrace();
                ToastUtil.show(getContext(), "没查到数据哦，亲");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "获取数据失败！");
        }
    };

    /**
     * 查看对应证件的大图
     */
    @OnClick({R.id.one_btn, R.id.two_btn, R.id.three_btn})
    public void onLookBigImg(View view) {
        // Buttons map to slots 0, 1 and 2; any other id falls to 2. An empty slot shows a hint
        // instead of opening the viewer.
        String url = mImgUrls[view.getId() == R.id.one_btn ? 0 : view.getId() == R.id.two_btn ? 1 : 2];
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(getContext(), "请先上传图片");
            return;
        }
        Intent intent = new Intent(getContext(), ShowImageActivity.class);
        intent.putExtra("remotepath", url);
        startActivity(intent);
    }

    /**
     * 点击证件图片: 从相册选择后上传
     */
    @OnClick({R.id.img_business_licence_number_electronic, R.id.img_tax_registration_certificate_electronic, R.id.general_taxpayer_electronic})
    public void onViewClicked(View view) {
        // Same mapping as the view buttons: any id other than the first two picks slot 2.
        mSelectIndex = view.getId() == R.id.img_business_licence_number_electronic ? 0
                : view.getId() == R.id.img_tax_registration_certificate_electronic ? 1 : 2;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType replaces the data given to the constructor and adds the image MIME type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTOREQUESTGALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent returns with mSelectIndex and
        // the images unchanged.
        if (requestCode != PHOTOREQUESTGALLERY || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // openInputStream throws FileNotFoundException when the URI cannot be opened; that is
            // caught below and nothing is uploaded.
            Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromStream(getContentResolver().openInputStream(uri), 900, 900);
            BitmapUtil.savePic(this, bitmap, uri.toString());
            startLoading();
            // Loading starts only once the bitmap has been decoded and saved; the upload sends the
            // file named by CommDatas.xmPicPath.
            ApiGushi.upLoadPics(getContext(), CommDatas.xmPicPath, uploadCallBack);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "读取图片失败");
        }
    }

    RequestCallBack<String> uploadCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result);
                String data = jsonObject.optString("result");
                // optString returns an empty string for a missing result, and the length test
                // needs more than two characters, so an empty result or {} (length 2) counts as
                // failure and shows the message or the fallback text.
                if (jsonObject.getInt("code") == 1000 && data.length() > 2) {
                    PicBean picBean = new Gson().fromJson(data, PicBean.class);
                    // Writes into the slot held at answer time and shows the returned picture in
                    // the matching ImageView.
                    mImgUrls[mSelectIndex] = picBean.getPic_url();
                    ImageLoaderUtil.load(getContext(), mImages[mSelectIndex], picBean.getPic_url());
                } else {
                    ToastUtil.show(getContext(), jsonObject.optString("message", "上传图片失败，请稍后重试"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "上传图片失败，请稍后重试");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            ToastUtil.show(getContext(), "上传图片失败，请稍后重试");
        }
    };

    /**
     * 提交: 有 id 时修改, 否则新增
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Three parallel arrays by index. The first blank field, in this order, stops the submit
        // with its hint; for example a filled title with a blank tax number shows 请填写税号！ and sends
        // nothing.
        EditText[] edits = {invTitle, taxRegistrationNumber, bankName, bankCode, registerAddress, registerPhone};
        String[] keys = {"inv_title", "tax_registration_certificate", "bank_name", "bank_code", "register_address", "register_phone"};
        String[] hints = {"请填写发票抬头！", "请填写税号！", "请填写开户银行！", "请填写银行账号！", "请填写注册地址！", "请填写注册电话！"};
        RequestParams params = new RequestParams("UTF-8");
        for (int i = 0; i < edits.length; i++) {
            String value = edits[i].getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), hints[i]);
                return;
            }
            params.addBodyParameter(keys[i], value);
        }
        // Checked after the fields, so blank-field hints still show offline.
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        for (int i = 0; i < IMG_KEYS.length; i++) {
            // Images are not required here: a slot never uploaded is sent as an empty string.
            params.addBodyParameter(IMG_KEYS[i], mImgUrls[i]);
        }
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("access_token", SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(getContext(), getContext().getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(getContext(), Constant.CLIENTINFO, ""));
        startLoading();
        // mId is set only by the detail load; when empty the request adds, otherwise id is
        // appended and it updates.
        if (TextUtils.isEmpty(mId)) {
            ApiGushi.invoicesetadd(getContext(), params, submitCallBack);
        } else {
            params.addBodyParameter("id", mId);
            ApiGushi.invoicesetupdate(getContext(), params, submitCallBack);
        }
    }

    RequestCallBack submitCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result);
                // The server message is shown on every parsed answer, but only code 1000 closes
                // the screen.
                ToastUtil.show(getContext(), jsonObject.optString("message"));
                if (jsonObject.getInt("code") == 1000) {
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "保存失败");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            // The form keeps its contents, so the user can submit again.
            ToastUtil.show(getContext(), "网络错误请重试！");
        }
    };
}
