/*
 * Lets the user put together a car model by hand and send it to the parts purchasing screen.
 * Tapping the brand/series text calls deleteAllList on the EPC part database manager and opens the
 * brand screen, and a SelectedSeriesEvent delivered over EventBus then sets brand, series and
 * brand id. With a brand id set, the select icon opens the three-level model list for a result
 * carrying tid and a model name, and the add button packs all fields into a CarModelInfo for a new
 * parts purchasing screen. EventBus registration happens during setup and is removed in onDestroy.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.Bean.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.modules.epc.db.EPCPartDbManager;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手动选择车型
 */

public class HandSelectCarTypeActivity extends BaseActivityByGushi {


    public static final int CODE_THREE_CAR_TYPE_ACTIVITY = 1000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.et_car_years)
    EditText et_car_years;

    /**
     * seriesName, brandId and brandName come only from SelectedSeriesEvent; tid and
     * c_timer_model_name come only from the model-list result, and each new event clears them.
     */
    private String seriesName;//用于传递数据车系
    private String brandId;
    private String tid;
    private String c_timer_model_name;
    private String brandName;

    @Override
    protected int getLayout() {
        return R.layout.activity_hand_select_car_type;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "手动选择车型");

        // The isRegistered check keeps a repeated setup from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @OnClick(R.id.iv_car_select)
    public void iv_car_select() {
        // brandId is the only field checked; an empty string counts as unset the same as null.
        if (TextUtils.isEmpty(brandId)) {
            ToastUtil.showShort(getContext(), "请先选择品牌/车系");
            return;
        }
        // The request code routes the chosen model back to onActivityResult.
        Navigate.startThreeCarTypeActivityForResult(getContext(), brandId, seriesName, CODE_THREE_CAR_TYPE_ACTIVITY);//传输brand_Id到三级车型列表
    }

    /**
     * 点击添加按钮
     */
    @OnClick(R.id.btn_car_ask)
    public void btn_car_ask() {
        if (TextUtils.isEmpty(brandId)) {
            ToastUtil.showShort(getContext(), "请先选择品牌/车系");
            return;
        }
        // The years box may hold the model name from the list result or text typed by hand;
        // whatever it holds is sent as the model name, and tid stays null if no model was picked.
        String car_years = et_car_years.getText().toString();
        CarModelInfo carModelInfo = new CarModelInfo();

        // Any open PartsPurchasingActivity is finished before a new one is started with this
        // selection.
        ActivityManager.getInstance().finishActivity(PartsPurchasingActivity.class);
        carModelInfo.setBrandName(brandName);
        carModelInfo.setSeriesName(seriesName);
        carModelInfo.setTid(tid);
        carModelInfo.setBrand_id(brandId);
        carModelInfo.setModel_name(car_years);
        //清空之前的
        Navigate.startPartsPurchasingActivityWithSingTask(getContext(), carModelInfo, PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR);
        finish();
    }


    /**
     * 点击品牌/车系
     */
    @OnClick(R.id.tv_car_type)
    public void tv_car_type() {
        EPCPartDbManager.getInstance(mContext).deleteAllList();

        Navigate.startCarTypeActivity(getContext());
    }


    //接收选中的品牌/车系
    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent event) {
        this.seriesName = event.getSeriesName();
        this.brandId = event.getBrandId();
        this.brandName = event.getBrandName();
        // A new brand or series makes the earlier model choice stale, so tid, its name and the
        // years box are reset.
        this.tid = null;
        this.c_timer_model_name = null;
        et_car_years.setText("");
        tv_car_type.setText(brandName + seriesName);//显示在搜索框
    }

    /**
     * 销毁注册的EventBus
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code is read; a cancelled pick keeps the previous
        // model.
        if (CODE_THREE_CAR_TYPE_ACTIVITY == requestCode && Activity.RESULT_OK == resultCode) {
            tid = data.getStringExtra("tid");
            c_timer_model_name = data.getStringExtra("c_timer_model_name");
            et_car_years.setText(c_timer_model_name);
        }
    }
}
