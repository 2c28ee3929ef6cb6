/*
 * Shows company details fetched by UQIOnLineDatabaseD.getAboutUs, which replies through mHandler.
 * onHandlerThread takes message 1901 carrying an AboutUsEntity and fills in each text view whose
 * field is non-empty, plus the logo image; message 1902 carries an error string that is shown as a
 * toast. Both paths send message 2 to the same handler. When the network check fails, message 1 is
 * sent, but the request is still made. Tapping the address opens WebviewActivity on the address as
 * displayed.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.BitmapUtils;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.entity.AboutUsEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class AboutOurActivity extends BaseActivity implements View.OnClickListener {

    private ImageView uqiImage;
    private TextView funtion, manage, telNum;
    private TextView tvUrl;
    private TextView tv_version, tv_versions, tv_versionss;
    private AboutUsEntity abountUs;

    /**
     * Overrides the base class hook; the no-argument initView it calls is a separate private
     * overload that finds the views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aboutour);
        //title左右按钮配置
        initView();
        // Only posts message 1; it does not stop the fetch on the next line.
        if (!AppInfo.checkInternet(this)) {
            mHandler.sendEmptyMessage(1);
        }
        // The result comes back later as message 1901 or 1902 through onHandlerThread.
        UQIOnLineDatabaseD.getInstance().getAboutUs(this, mHandler);
    }

    /**
     * Shows the back button, hides both title icons and sets click listeners on the back button
     * and the address view.
     */
    private void initView() {
        findViewById(R.id.common_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        findViewById(R.id.common_title_back).setOnClickListener(this);
        tvUrl = (TextView) findViewById(R.id.tv_gv_url);
        tvUrl.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_name);
        title.setText("关于我们");
        uqiImage = (ImageView) findViewById(R.id.iv_uqi);
        funtion = (TextView) findViewById(R.id.tv_function);
        manage = (TextView) findViewById(R.id.tv_manage);
        telNum = (TextView) findViewById(R.id.tv_tel_num);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_versions = (TextView) findViewById(R.id.tv_versions);
        tv_versionss = (TextView) findViewById(R.id.tv_versionss);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onHandlerThread(Message msg) {
        super.onHandlerThread(msg);
        // Message codes other than 1901 and 1902 get no handling here beyond the base class call.
        switch (msg.what) {
            case 1901:{
                // Assumes msg.obj is an AboutUsEntity; each field below replaces the layout's text
                // only when it is non-empty, so blank fields leave the default text in place.
                abountUs = (AboutUsEntity) msg.obj;
                //设置功能定位
                if (!TextUtils.isEmpty(abountUs.getFunction_int()))
                    funtion.setText(abountUs.getFunction_int());
                //设置经营项目
                if (!TextUtils.isEmpty(abountUs.getBusiness()))
                    manage.setText(abountUs.getBusiness());
                //设置访问地址
                if (!TextUtils.isEmpty(abountUs.getDomain())) {
                    tvUrl.setText(abountUs.getDomain());
                }
                //设置客服电话
                if (!TextUtils.isEmpty(abountUs.getService()))
                    telNum.setText(abountUs.getService());
                if (!TextUtils.isEmpty(abountUs.getFooter_copyright())) {
                    tv_version.setText(abountUs.getFooter_copyright());
                }
                if (!TextUtils.isEmpty(abountUs.getFooter_company())) {
                    tv_versions.setText(abountUs.getFooter_company());
                }
                if (!TextUtils.isEmpty(abountUs.getFooter_version())) {
                    tv_versionss.setText("版本号:" + abountUs.getFooter_version());
                }
                if (!TextUtils.isEmpty(abountUs.getImage_url())){
                    // A new BitmapUtils is made for each reply and loads the image URL into the
                    // logo view.
                    BitmapUtils bitmapUtils=new BitmapUtils(this);
                    bitmapUtils.display(uqiImage,abountUs.getImage_url());
                }
            }
            // Sent after the views are filled; the 1902 branch also sends 2, before its toast.
            mHandler.sendEmptyMessage(2);
            break;
            case 1902:{
                mHandler.sendEmptyMessage(2);
                ToastUtil.show(this, (String) msg.obj);
            }
            break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // common_tv_right is accepted but does nothing.
        switch (v.getId()) {
            case R.id.common_tv_right:
                break;
            case R.id.common_title_back:
                finish();
                break;
            case R.id.tv_gv_url: {
                Intent intent = new Intent(this, WebviewActivity.class);
                // Passes the address text as displayed, so if the server gave no domain the
                // layout's default text is opened.
                intent.putExtra("url", tvUrl.getText().toString().trim());
                intent.putExtra("titleName", "官网");
                startActivity(intent);
            }
        }
    }
}
