/*
 * Lets the user pick a car in three steps: brand, then series, then model. Each step has its own
 * fragment in one frame, and three tab labels switch which fragment is visible. Selections travel
 * over EventBus. A SelectedBrandEvent shows the series tab and posts SendBrandIdEvent. A
 * SelectedSeriesEvent shows the model tab and posts SelectedMoudleEvent with the series, the brand
 * and isForResult. The final choice arrives in onCarModleSelect, which either returns the model
 * name and brandId as a result or opens the screen named by the destination extra. The @Subscribe
 * handlers only fire while the activity is registered, which lasts from initEventAndData until
 * onDestroy.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarThirdBean1703;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.event.SelectedMoudleEvent;
import net.telvevio.xiaobihuan.common.event.SelectedSeriesEvent;
import net.telvevio.xiaobihuan.common.event.SendBrandIdEvent;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.HelpBuyActivity;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarBrandFragment1703;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarModleFragment1703;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment.CarSeriesFragment1703;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.interfaces.CarModleSelectCallBack;
import net.telvevio.xiaobihuan.navigate.Navigate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCayStyleActivity1703 extends BaseActivityByGushi implements CarModleSelectCallBack{

    private static final String TAG = SelectCayStyleActivity1703.class.getSimpleName();

    private CarBrandFragment1703 carBrandFragment;
    private CarSeriesFragment1703 carSeriesFragment;
    private CarModleFragment1703 carModleFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TextView brandSwitchTV;
    private TextView seriesSwitchTV;
    private TextView moudleSwitchTV;
    private FrameLayout frameLayout;
    /**
     * When true, the chosen model is passed back through setResult and the activity finishes,
     * instead of opening another screen.
     */
    boolean isForResult = false;
    /**
     * Starts as the intent's "brandId" extra and is overwritten by each brand selection.
     * onCarModleSelect proceeds only when it is non-null.
     */
    private String brandId;
    /**
     * 目标跳转
     */
    public static final String INTENT_KEY_DESTINATION = "destination";
    /**
     * Without the destination extra, the goods query screen is used.
     */
    public static final int DESTINATION_GOODS_QUERY_ACTIVITY = 1;
    public static final int DESTINATION_HELP_BUY_ACTIVITY = 2;
    int destination = DESTINATION_GOODS_QUERY_ACTIVITY;
    private FragmentManager mFragmentManager = null;
    FragmentTransaction tmpTransaction = null;

    @Override
    protected int getLayout() {
        return R.layout.select_carstyle_activity;
    }

    @Override
    protected void initEventAndData() {
        // Registration must come before any event can reach the @Subscribe handlers below. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        brandId = getIntent().getStringExtra("brandId");
        destination = getIntent().getIntExtra(INTENT_KEY_DESTINATION, DESTINATION_GOODS_QUERY_ACTIVITY);
        Log.i(TAG, "initEventAndData() destination = " + destination);

        isForResult = getIntent().getBooleanExtra("isForResult", false);
        Log.i(TAG, "initEventAndData() isForResult = " + isForResult);

        setToolBar(toolbar, "选择车型");
        // 移除先前的品牌、车系、车型 Fragment
        carBrandFragment = (CarBrandFragment1703) getFragmentManager().findFragmentByTag("brand");
        // Fragments left under the same tags are removed first, so that initView's fresh fragments
        // are the only ones held for "brand", "series" and "module".
        if (carBrandFragment != null) {
            getFragmentManager().beginTransaction().remove(carBrandFragment).commit();
        }

        carSeriesFragment = (CarSeriesFragment1703) getFragmentManager().findFragmentByTag("series");
        if (carSeriesFragment != null) {
            getFragmentManager().beginTransaction().remove(carSeriesFragment).commit();
        }

        carModleFragment = (CarModleFragment1703) getFragmentManager().findFragmentByTag("module");
        if (carModleFragment != null) {
            getFragmentManager().beginTransaction().remove(carModleFragment).commit();
        }
        initView();
    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity returns to the foreground. While brandId is set,
        // whether from the intent or from an earlier brand pick, it switches to the series tab and
        // posts the brand id again.
        super.onStart();
        /**
         * 已传入品牌ID时直接进入车系选择
         */
        if (!StringUtils.isEmpty(brandId)) {
            // The series tab is the one left visible, because startSeriesFragment switches to it
            // right after this call.
            setTabSelection(R.id.tv_brand_switch);
            startSeriesFragment(brandId);
        }
    }

    private void initView() {

        // All three fragments are added in a single transaction, with only the brand fragment
        // shown. setTabSelection later only hides and shows them, so none is re-created and each
        // keeps its state.
        carBrandFragment = new CarBrandFragment1703();
        carSeriesFragment = new CarSeriesFragment1703();
        carModleFragment = new CarModleFragment1703();
        // Lets the model fragment write a model name into the model tab label through
        // MyClickListener.
        carModleFragment.setmClickUpdate(new MyClickListener());
        mFragmentManager = getContext().getFragmentManager();
        tmpTransaction = mFragmentManager.beginTransaction();
        tmpTransaction.add(R.id.frameLayout, carBrandFragment, "brand").show(carBrandFragment);
        tmpTransaction.add(R.id.frameLayout, carSeriesFragment, "series").hide(carSeriesFragment);
        tmpTransaction.add(R.id.frameLayout, carModleFragment, "module").hide(carModleFragment);
        tmpTransaction.commit();

        //品牌
        brandSwitchTV = (TextView) findViewById(R.id.tv_brand_switch);
        brandSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(R.id.tv_brand_switch);
            }
        });
        //车系
        seriesSwitchTV = (TextView) findViewById(R.id.tv_series_switch);
        seriesSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(R.id.tv_series_switch);
            }
        });
        //车型
        moudleSwitchTV = (TextView) findViewById(R.id.tv_modle_switch);
        moudleSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(R.id.tv_modle_switch);
            }
        });

        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

    }

    /**
     * Shows the fragment for the given tab and hides the other two. An unknown id commits an empty
     * transaction, so visibility does not change.
     */
    private void setTabSelection(int tabId) {
        FragmentManager manager = getContext().getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch(tabId){
            case R.id.tv_brand_switch:
                transaction.hide(carModleFragment).hide(carSeriesFragment).show(carBrandFragment);
                break;
            case R.id.tv_series_switch:
                transaction.hide(carModleFragment).hide(carBrandFragment).show(carSeriesFragment);
                break;
            case R.id.tv_modle_switch:
                transaction.hide(carSeriesFragment).hide(carBrandFragment).show(carModleFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onSelectedBrandEvent(SelectedBrandEvent event) {

        // Kept in the field so onCarModleSelect can send it with the final model choice.
        brandId = event.getBrandListBean().getId();
        String brandName = event.getBrandListBean().getName();
        startSeriesFragment(brandId);
        brandSwitchTV.setText(brandName);
    }

    /**
     * 选择车系
     */
    private void startSeriesFragment(String brandId) {
        //切换到车系页面
        setTabSelection(R.id.tv_series_switch);
        // The tab switch is committed before the brand id is posted to subscribers.
        EventBus.getDefault().post(new SendBrandIdEvent(brandId));
        long currentTimeMillis = System.currentTimeMillis();
        Log.e(TAG, currentTimeMillis + "================");
    }

    @Subscribe
    public void SelectedSeriesEvent(SelectedSeriesEvent event) {
        String seriesId = event.getSeriesId();
        // This local brandId from the event shadows the field. The field keeps the value from the
        // last brand pick or from the intent.
        String brandId = event.getBrandId();
        Log.e(TAG, "SelectedSeriesEvent() brandId = " + brandId);
        //跳转到车型页面
        setTabSelection(R.id.tv_modle_switch);
        try {
            // Blocks the calling thread for 500 ms between committing the model tab and posting
            // SelectedMoudleEvent.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //发送车系ID和品牌ID
        EventBus.getDefault().post(new SelectedMoudleEvent(seriesId, brandId,isForResult));
        String seriesName = event.getSeriesName();
        seriesSwitchTV.setText(seriesName);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches this activity once it starts being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCarModleSelect(CarThirdBean1703.CarModelListBean leftBean) {
        String uqiCheCodeNameNew = leftBean.getUqiCheCodeNameNew();
        String uqi_checode = leftBean.getUqi_checode();

        // A null brandId only shows a toast. An empty but non-null brandId still goes ahead, and
        // the label is changed only when the model name is non-empty.
        if (brandId != null){
            if(!TextUtils.isEmpty(uqiCheCodeNameNew)) {
                moudleSwitchTV.setText(uqiCheCodeNameNew);
            }
            // In result mode, "uqiName" and "brandId" go back to the caller and this screen
            // closes.
            if (isForResult) {
                Intent data = new Intent();
                data.putExtra("uqiName", uqiCheCodeNameNew);
                data.putExtra("brandId", brandId);
                Log.e("TAG", "carmodleFragment=" + brandId);
                getContext().setResult(RESULT_OK, data);
                finish();
            } else {
                Log.e("TAG", "carmodleFragment=" + brandId);
                // The goods query screen also receives uqi_checode. The help-buy screen gets only
                // the name and brandId, and this activity stays open. Any other destination value
                // just updates the label.
                if (DESTINATION_GOODS_QUERY_ACTIVITY == destination) {
                    Navigate.startGoodsQueryActivity(getContext(), uqiCheCodeNameNew, brandId, "", uqi_checode, "");
                } else if (DESTINATION_HELP_BUY_ACTIVITY == destination) {
                    if(!TextUtils.isEmpty(uqiCheCodeNameNew)) {
                        moudleSwitchTV.setText(uqiCheCodeNameNew);
                    }
                    Intent intent = new Intent(getContext(),HelpBuyActivity.class);
                    intent.putExtra("uqiName", uqiCheCodeNameNew);
                    intent.putExtra("brandId", brandId);
                    Log.e("TAG", "carmodleFragment=" + brandId);
                    startActivity(intent);
                }

            }
        }else{
            ToastUtil.show(getContext(),"车型品牌ID为空");
        }

    }




    private class MyClickListener implements CarModleFragment1703.ClickUpdate {
        @Override
        public void upDateTextView(String moduleName) {
            // A null or empty name leaves the model label showing its previous text.
            if (!TextUtils.isEmpty(moduleName)){
                moudleSwitchTV.setText(moduleName);
            }

        }
    }
}
