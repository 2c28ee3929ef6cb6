/*
 * Shows a profile's area, phone, name and avatar as loaded from the backend, and opens
 * PersonAvaterActivity when the portrait row is tapped. getPersonalInfo is called from both
 * initEventAndData and onResume, each call showing a loading indicator that the shared
 * requestCallBack stops on success or failure. A response with code 1000 is parsed with Gson into
 * PersonalInfoEntity and copied into the views; other codes change nothing. Because onResume
 * fetches again, coming back from the avatar screen reloads the data.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.PersonalInfoEntity;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivityByGushi implements View.OnClickListener {

    /**
     * Only the toolbar is bound by ButterKnife. The other views are looked up by hand in initView.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    TextView perArea, perTel,perName;
    ImageView perAvatar;
    @Override
    protected int getLayout() {
        return R.layout.activity_personalinfo;
    }

    //请求后台
    RequestCallBack requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onFailure(HttpException e, String msg) {
            stopLoading();
            ToastUtil.showShort(getContext(), "网络异常，请检查您的网络哦");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                // A missing or non-numeric code throws JSONException, which the catch below
                // swallows, so the views stay as they were.
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    String resultString = jsonObject.getString("result");

                    // A result of two characters or fewer, such as "{}" or "[]", counts as no data
                    // and only shows a toast.
                    if(resultString.length()<=2){
                        ToastUtil.showShort(getContext(), "没查到数据哦，亲");
                        return;
                    }
                    Type getListType = new TypeToken<PersonalInfoEntity>() {
                    }.getType();
                    PersonalInfoEntity bean = new Gson().fromJson(resultString, getListType);

                    // Area text is area_info followed by address. For example, area_info "A" with
                    // address "B" gives "AB", "A" with a null address gives "A", and a null
                    // area_info gives just the address, or "" when both are null.
                    if (bean.getAddress_info().getArea_info() == null) {
                        if (bean.getAddress_info().getAddress() == null) {
                            perArea.setText("");
                        } else {
                            perArea.setText(bean.getAddress_info().getAddress());
                        }
                    } else {

                        perArea.setText(bean.getAddress_info().getArea_info() + (bean.getAddress_info().getAddress() == null ? "" : bean.getAddress_info().getAddress()));
                    }
                    perTel.setText(bean.getStaffInfo().getStaff_mobile());
                    String staff_name = bean.getStaffInfo().getStaff_name();
                    // Falls back to the mobile number when the name is null or empty, so the name
                    // field shows something.
                    if(TextUtils.isEmpty(staff_name)){
                        staff_name = bean.getStaffInfo().getStaff_mobile();
                    }
                    perName.setText(staff_name);
                    // Loads the avatar URL as a circle, with icon_default_small as the
                    // placeholder.
                    ImageLoaderUtil.loadCircle(getContext(), perAvatar, bean.getMember_avatar(), R.drawable.icon_default_small);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "基本信息");
        initView();
        startLoading();
        UQIOnLineDatabaseD.getInstance().getPersonalInfo(this, requestCallBack);
    }

    private void initView() {
        perAvatar = (ImageView) findViewById(R.id.rl_personal_img);
        perArea = (TextView) findViewById(R.id.rl_personal_area);
        perTel = (TextView) findViewById(R.id.rl_personal_tel);
        perName = (TextView) findViewById(R.id.rl_personal_name);
        findViewById(R.id.rl_person_portrait).setOnClickListener(this);
    }

    /**
     * Only the portrait row is registered in initView, so that is the only id handled here.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_person_portrait:
                Intent intent = new Intent();
                intent.setClass(this, PersonAvaterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home, the toolbar's up arrow, finishes the screen. Any other item goes to
        // super. Both paths report the handled flag to VdsAgent before returning.
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onResume() {
        // Re-querying here lets an avatar changed in PersonAvaterActivity show up when the user
        // returns.
        super.onResume();
        startLoading();
        UQIOnLineDatabaseD.getInstance().getPersonalInfo(this, requestCallBack);
    }
}
