/*
 * Shows maintenance data for one car model. It reads level_id and carTypeName from the intent,
 * shows the name as the toolbar subtitle, and, when a level id is present, loads the maintenance
 * text from the data platform into a single TextView.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyMaintenanceBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//易损件--保养数据 (按车型级别id查询保养周期)
public class EasyMaintenanceData extends BaseActivityByGushi {

    @BindView(R.id.toolbar2)
    Toolbar toolbar;

    private TextView mTvData;
    private String levelId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_maintenance_data;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "保养数据");
        mTvData = (TextView) findViewById(R.id.tv_maintenance_data);
        // A missing extra leaves levelId empty instead of null.
        if (getIntent().getStringExtra("level_id") != null) {
            levelId = getIntent().getStringExtra("level_id");
        }
        String carTypeName = getIntent().getStringExtra("carTypeName");
        // The subtitle is set only when a name is present.
        if (!TextUtils.isEmpty(carTypeName)) {
            toolbar.setSubtitle(carTypeName);
        }
        // Without a level id no request is sent, and the screen shows only the toast.
        if (TextUtils.isEmpty(levelId)) {
            ToastUtil.show(getContext(), "请先选择车型");
            return;
        }
        getMaintenanceData();
    }

    private void getMaintenanceData() {
        startLoading();
        RetrofitHelper2.getUdateApis().getMaintenanceByLevelId(levelId, SpUtil.getString(this, Constant.access_token, ""))
                .enqueue(new Callback<EasyMaintenanceBean>() {
                    @Override
                    public void onResponse(Call<EasyMaintenanceBean> call, Response<EasyMaintenanceBean> response) {
                        stopLoading();
                        // 数据平台token失效: 重新获取后提示重试
                        if (response.code() == 401) {
                            getAccess_token();
                            ToastUtil.show(getContext(), "请重新查询");
                            return;
                        }
                        EasyMaintenanceBean body = response.body();
                        // Success is code 000000. Any other code shows the server message, or 请求异常
                        // when the body could not be read.
                        if (body == null || !"000000".equals(body.getCode())) {
                            ToastUtil.show(getContext(), body == null ? "请求异常" : body.getMessage());
                            return;
                        }
                        // An empty result shows a placeholder instead of a blank view.
                        mTvData.setText(TextUtils.isEmpty(body.getData()) ? "暂无保养数据" : body.getData());
                    }

                    @Override
                    public void onFailure(Call<EasyMaintenanceBean> call, Throwable t) {
                        stopLoading();
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }
}
