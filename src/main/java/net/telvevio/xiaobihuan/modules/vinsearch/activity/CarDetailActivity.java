/*
 * Shows one vehicle's details from a CarInfoBean passed in the launching Intent, and leads on to
 * parts purchasing. initEventAndData reads the extras, loads the car image with the stored access
 * token appended, and fills each labeled row through injectData using the titles array. The
 * purchase button's handler reads the same extras again and converts the bean into a CarModelInfo.
 * Depending on the boot type read at startup, it then either returns that CarModelInfo to the
 * caller as a result or opens PartsPurchasingActivity. bootType and plate are the state shared
 * between those two steps.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarModelInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.CarInfoBean;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 *
 * 车辆详情页
 */

public class CarDetailActivity extends
        BaseActivityByGushi {

    private static final String TAG = "CarDetailActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.btn_go_parts_purchase)
    Button btnGoPartsPurchase;
    /**
     * Intent extra key whose value decides what the purchase button does; a value equal to
     * BOOT_TYPE_IM selects the return-result path.
     */
    public static final String INTENT_KEY_BOOT_TYPE = "boot_type";
    public static final String BOOT_TYPE_IM = "im";
    /**
     * Empty unless the launching Intent carries INTENT_KEY_BOOT_TYPE; initEventAndData keeps it
     * non-null so onViewClicked can call equals on it without a null check.
     */
    private String bootType = "";

    /**
     * Read once at startup and copied into the CarModelInfo built on click.
     */
    private String plate;

    /**
     * Row labels by position: titles[n] pairs with the n-th injectData call, so inserting or
     * reordering entries shifts every later label.
     */
    private String[] titles = new String[]{"品牌", "车系", "出厂日期", "车辆配置",
            "底盘号", "排放标准", "厂家名称", "车厢形式", "发动机", "燃油标号", "变速箱", "驱动方式",
            "变速器类型", "新车价", "上市年月", "停产年份", "前轮规格", "后轮规格"};

    /**
     * The layout must contain each row id used by injectData, plus the toolbar, image and button
     * that the view binding looks up, or startup throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_car_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"车辆详情");
        bootType = getIntent().getStringExtra(INTENT_KEY_BOOT_TYPE);

        if (bootType == null){
            bootType = "";
        }

        // The Intent must carry a CarInfoBean under "carInfoBean", because every later line in
        // this method dereferences it.
        CarInfoBean carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("carInfoBean");
        getIntent().getStringExtra("vin_code");
        plate = getIntent().getStringExtra("plate");

        // Adds the saved access token as one more query parameter; for example, a path ending
        // "?id=7" becomes "?id=7&access_token=" followed by the token.
        String modepath = carInfoBean.getModepath() + "&access_token=" + getString(getContext(), Constant.access_token, "");

        // With an empty path no load starts, and the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(carInfoBean.getModepath())) {
            // Shows default_ask until the image arrives, then crossfades. ALL caches both the
            // source and the resized result, keyed by the full URL string, which includes the
            // token.
            Glide.with(mContext)
.load(modepath).centerCrop().
                    placeholder(R.drawable.default_ask).
                    crossFade().
                    diskCacheStrategy(DiskCacheStrategy.ALL).//ALL SOURCE NONE RESULT
                            into(ivCarImg);
        }

        // Each call fills one row: the layout id picks the row and titles[n] gives its label.
        injectData(R.id.title_brand, titles[0], carInfoBean.getC_oem_brand());
        injectData(R.id.title_car_series, titles[1], carInfoBean.getC_series());
        injectData(R.id.title_vehicle_made_date, titles[2], carInfoBean.getT_car_year());
        injectData(R.id.title_vehicle_configuration, titles[3], carInfoBean.getC_timer_model_name());

        // The chassis-number row, and the front- and rear-wheel rows below, get an empty value, so
        // only their labels show.
        injectData(R.id.title_engine_number, titles[4], "");

        injectData(R.id.title_env_standard, titles[5], carInfoBean.getC_capacity_in_litre_L());
        injectData(R.id.title_oem_abbrebiation, titles[6], carInfoBean.getC_oem_abbrebiation());
        injectData(R.id.title_car_body, titles[7], carInfoBean.getC_car_body());
        injectData(R.id.title_engine_model, titles[8], carInfoBean.getC_engine_model());
        injectData(R.id.title_fuel_type, titles[9], carInfoBean.getC_fuel_type());

        injectData(R.id.title_transmission, titles[10], carInfoBean.getT_transmission());
        injectData(R.id.title_drive_form, titles[11], carInfoBean.getC_drive_form());
        injectData(R.id.title_transmission_type, titles[12], carInfoBean.getC_transmission_type());
        injectData(R.id.title_new_price, titles[13], carInfoBean.getC_MSRP_newest());
        injectData(R.id.title_variant_sop, titles[14], carInfoBean.getC_variant_sop());
        injectData(R.id.title_platform, titles[15], carInfoBean.getC_platform());
        injectData(R.id.title_front_wheel, titles[16], "");
        injectData(R.id.title_behind_wheel, titles[17], "");
    }

    /**
     * Finds the row container, then its title_front and title_behind children, and sets label and
     * value. If a row layout lacks either child id, findViewById returns null and setText throws.
     * A null value just shows an empty TextView.
     */
    private void injectData(int id, String title, String behind) {
        LinearLayout linearLayout = (LinearLayout) findViewById(id);
        TextView tvFront = (TextView) linearLayout.findViewById(R.id.title_front);
        tvFront.setText(title);
        TextView tvBehind = (TextView) linearLayout.findViewById(R.id.title_behind);
        tvBehind.setText(behind);
    }

    /**
     * Re-reads the bean and VIN from the Intent instead of keeping them from startup, so it works
     * from the same extras initEventAndData used.
     */
    @OnClick({R.id.btn_go_parts_purchase})
    public void onViewClicked() {
        CarInfoBean carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("carInfoBean");
        String vin_code_search = getIntent().getStringExtra("vin_code");
        Log.d(TAG, "onViewClicked vin_code= " + vin_code_search + " carInfoBean= " + carInfoBean.toString());
        CarModelInfo carModelInfo = carInfoBeanToCarModelInfo(carInfoBean);
        carModelInfo.setVin(vin_code_search);
        carModelInfo.setTid(carInfoBean.getTid());
        carModelInfo.setPlate(plate);
        Log.d(TAG, "onViewClicked carModelInfo= " + carModelInfo.toString());
        // For "im", the CarModelInfo and IM_ENQUIRY go back as the activity result with RESULT_OK,
        // which reaches the caller only if it started this screen for a result. Any other boot
        // type opens parts purchasing with the NORMAL enquiry type.
        if (bootType.equals(BOOT_TYPE_IM)) {
            Intent intent = new Intent(getContext(), PartsPurchasingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("carModelInfo", carModelInfo);
            intent.putExtras(bundle);
            intent.putExtra("enquiryType", PartsPurchasingActivity.EnquiryType.IM_ENQUIRY);
            setResult(android.app.Activity.RESULT_OK, intent);
            this.finish();
        } else {
            Navigate.startPartsPurchasingActivityWithSingTask(CarDetailActivity.this, carModelInfo, PartsPurchasingActivity.EnquiryType.NORMAL);
        }
    }

    /**
     * Model name, series joined to model year with one space (series "A" and year "B" give "A B"),
     * and the raw image path without the token; the last two constructor arguments are empty
     * strings.
     */
    private CarModelInfo carInfoBeanToCarModelInfo(CarInfoBean carInfoBean) {
        String modelName = carInfoBean.getC_model_name();
        String series = carInfoBean.getC_series() + " " + carInfoBean.getC_model_year();
        String imgScr = carInfoBean.getModepath();
        return new CarModelInfo(modelName, series, imgScr, "", "");
    }

}
