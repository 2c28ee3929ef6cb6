/*
 * Shows the vehicle type passed in as the serializable extra "vinCarTypeEntity" and opens the
 * goods query page filtered by that type's id. initEventAndData reads the entity first and
 * finishes the screen when it is absent, so the click handler can rely on mEntity being set.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.VinCarTypeEntity;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * VIN 车型详情：显示 VIN 查得的车型，并按该车型查询配件（商品查询页，car_id = 车型 id）
 */
public class VinDetialsActivity extends BaseActivityByGushi {
    /**
     * Set once in initEventAndData. It is non-null whenever the query button is wired, because a
     * null extra finishes the screen before any listener is attached.
     */
    private VinCarTypeEntity mEntity;

    @Override
    protected int getLayout() {
        return R.layout.activity_vin_detials;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "车型详情");
        mEntity = (VinCarTypeEntity) getIntent().getSerializableExtra("vinCarTypeEntity");
        if (mEntity == null) {
            ToastUtil.show(this, "暂无车型信息");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_vin_vehicle_name)).setText(mEntity.getVehicleName());
        ((TextView) findViewById(R.id.tv_vin_vehicle_id)).setText("车型编号：" + mEntity.getVehicleId());
        findViewById(R.id.tv_vin_query_parts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicle id is the only car filter passed on, so an empty one stops the
                // navigation with a toast.
                if (TextUtils.isEmpty(mEntity.getVehicleId())) {
                    ToastUtil.show(getContext(), "暂无适配车型");
                    return;
                }
                // The vehicle name goes in as the first argument and the id as the fourth; the
                // remaining slots are passed empty.
                Navigate.startGoodsQueryActivity(getContext(), mEntity.getVehicleName(), "", "",
                        mEntity.getVehicleId(), "");
            }
        });
    }
}
